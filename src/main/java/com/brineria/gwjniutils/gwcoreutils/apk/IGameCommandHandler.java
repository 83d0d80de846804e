package com.brineria.gwjniutils.gwcoreutils.apk;

/**
 * A command sent by the game to its Android activity.
 */
public interface IGameCommandHandler {
    void onBroadcastRecieved(int command, String message);
}
