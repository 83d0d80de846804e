/*
 * Runs the Unity game and forwards each lifecycle step to the Elysium and GWADBox SDKs. A home-key
 * receiver is registered on every resume and removed on every pause, and it sets a static flag; a
 * later onResume sees the flag, asks GWADBox for an interstitial subject to its time interval, and
 * clears it. The back key needs two presses within two seconds before it reaches Elysium. Game
 * commands 1000 and 1001 open an age-rating dialog, while the others do nothing.
 */
package com.valbevan.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBox;
import com.brineria.gameworks_payment_java.Elysium;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.brineria.gwjniutils.gwcoreutils.apk.IGameCommandHandler;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayerActivity;

public class GameMainActivity extends UnityPlayerActivity implements IGameCommandHandler {
    public static final int OnLogin = 1000;
    public static final int OpenCadpa = 1001;
    public static final int OpenMoment = 1002;
    public static final int UnlockAchievement = 1003;
    public static final int ShowAchievement = 1004;
    /**
     * Static, so every instance shares it; the home-key listener writes it and onResume reads and
     * resets it.
     */
    public static boolean inst_Enable =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Elysium.Initalize(this);
        GWADBox.initialize(this);
        Elysium.EnableDebug(false);
        Elysium.FastSafeCheck();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Elysium.onActivityStart();
        GWADBox.onStart(this);
    }

    @Override
    protected void onStop() {
        // In stop and destroy the SDK hooks run before the superclass call, while in start, pause
        // and resume they run after it.
        Elysium.onActivityStop();
        GWADBox.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Elysium.onActivityDestroy();
        GWADBox.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Elysium.onActivityPause();
        HomeReceiverUtil.unregisterHomeKeyReceiver(this);
        GWADBox.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Elysium.onActivityResume();
        HomeReceiverUtil.registerHomeKeyReceiver(this, new HomeReceiverUtil.HomeKeyListener() {
            @Override
            public void homeKey() {
                inst_Enable = true;
            }
        });
        // The flag read here comes from a home press caught by the receiver of an earlier resume.
        if (inst_Enable) {
            GWADBox.showInterstitialAdWithTimeInterval(this);
            inst_Enable = false;
        }
        GWADBox.onResume(this);
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long mExitTime = 0;
    private void ForceExit(int keyCode, KeyEvent event){
        // Example: after a hint at 10000 ms, a press at 11500 ms gives 1500, which is not over
        // 2000, so the key goes to Elysium; a press at 12500 ms gives 2500, so the hint shows
        // again and the window restarts.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出键离开游戏", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            Elysium.onKeyDown(keyCode, event);
        }
    }
    // 按键事件处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, and returning true keeps the back press from
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ForceExit(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean joinQQGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + "YOUR_QQ_GROUP_KEY"));
        try {
            safedk_GameMainActivity_startActivity(this, intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    public void onBroadcastRecieved(int command, String message) {
        // OnLogin falls through to OpenCadpa, so both show the same dialog.
        switch (command) {
            case OnLogin:
            case OpenCadpa:
                GWCoreUtils.showAlertDialog(this, "适龄提醒", "本游戏是一款非常有趣的放置模拟经营游戏，适用于年满8周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n\n本游戏以架空故事为背景，围绕主角的故事剧情展开，游戏玩法基于简单的肢体操作，鼓励培养玩家竞技概念及勇气，游戏中没有基于文字和语音的陌生人社交系统。\n\n本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：游戏中无收费内容。未成年人用户仅可在周五、周六、周日和法定节假日的20至21时进入游戏。\n\n本游戏以放置经营为核心玩法，有助于锻炼玩家独立思考和分析解决问题的能力。游戏玩法简单易懂、关卡设计精妙，画面精美，致力于以出色的试听和游玩效果带给玩家积极愉悦的情绪体验，增强玩家的自信心。");
                break;
            case OpenMoment:
                break;
            case UnlockAchievement:
                break;
            case ShowAchievement:
                break;
        }
    }

    public static void safedk_GameMainActivity_startActivity(GameMainActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/valbevan/app/GameMainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
