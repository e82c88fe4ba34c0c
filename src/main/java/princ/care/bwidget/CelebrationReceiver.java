/*
 * Shows a localized celebration notification when an "UPDATE_CARD" broadcast arrives. onReceive
 * checks the device language captured at construction and the card-notification flag. Only when
 * isCelebrationCard returns false does it build CelebrationData from the stored baby records
 * through BabyMCDataMgr and hand it to alram. alram registers the notification channel via
 * createNotiChannel, picks a title and body by language and by the kind of celebration in the
 * data, and posts a notification under a fixed id that opens LoadingActivity when tapped.
 */
package princ.care.bwidget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Locale;

public class CelebrationReceiver extends BroadcastReceiver {
    /**
     * Language code of the default locale, read once in the constructor; both onReceive and alram
     * branch on it, so only a newly constructed receiver sees a locale change.
     */
    String languages;
    String KOREAN;
    Locale locale;

    public CelebrationReceiver()
    {
        languages = "";
        KOREAN = "ko";
        locale = Locale.getDefault();
        languages = locale.getLanguage();
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (intent.getAction().equals("UPDATE_CARD")) {
            // Any other action is ignored, and only Korean, Japanese, Chinese and English devices
            // go on; alram's final else branch supplies the English text.
            if (languages.equals(KOREAN) || languages.equals("ja") || languages.equals("zh") || languages.equals("en")) {
                BabyMCDataMgr phMgr = new BabyMCDataMgr(ctx);
                // 카드 알림사용 설정 체크
                int nsend = phMgr.getFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
                // Work continues only when the flag read above equals 1 and isCelebrationCard
                // reports false.
                if (nsend == 1)
                    if (phMgr.isCelebrationCard() == false) {
                        java.util.ArrayList<MyBabyData> binfo = phMgr.getBabyData(false);
                        CelebrationData celcardData = phMgr.getCelebrationData(binfo);
                        // A null result from getCelebrationData posts nothing.
                        if (celcardData != null) {
                            alram(ctx, celcardData);
                        }
                    }
            }
        }
    }

    /**
     * From API 26 on, a notification must belong to a channel, so this registers channel "3434"
     * with high importance, green lights and a vibration pattern, then points the builder at it.
     * Recreating an existing channel id keeps the settings the user already changed. Below 26 it
     * does nothing and the builder gets no channel id.
     */
    public static void createNotiChannel(NotificationManager notiMgr, NotificationCompat.Builder builder){
        if(android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("3434", "Baby Celebration", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Baby Celebration");
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds: wait 100, vibrate 200,
            // wait 100, vibrate 200.
            channel.setVibrationPattern(new long[]{100L, 200L, 100L, 200L});
            // On a secure lock screen the notification shows but its content is hidden.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notiMgr.createNotificationChannel(channel);
            builder.setChannelId("3434");
        }
    }

    /**
     * Two choices select the text: languages picks the language, and cel picks the message kind,
     * tested in the order isImsin, then nMonth -1 (age in years), then nMonth 0 (birth), then any
     * other month count.
     */
    public void alram(Context ctx ,CelebrationData cel) {
        NotificationManager notiMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(ctx, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending;
        // Android 12 (API 31) and later require each PendingIntent to declare mutability, hence
        // FLAG_IMMUTABLE there; request code 0 makes every call reuse the same PendingIntent for
        // this intent.
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
        {
            pending = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            pending = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        createNotiChannel(notiMgr,builder);
        builder.setSmallIcon(R.drawable.celebration_icon);
        String ticker = "";
        String title = "";
        // Only Korean gets a ticker text; the other languages leave it empty.
        if (languages.equals(KOREAN)) {
            ticker = "축하카드가 도착하였어요!";
            title = "♡축하카드 도착♡";
        }else if (languages.equals("ja")) {
            ticker = "";
            title = "♡お祝いカード到着♡";
        }else if (languages.equals("zh")) {
            ticker = "";
            title = "♡賀卡到達♡";
        }else {
            ticker = "";
            title = "♡Congratulatory card has arrived♡";
        }
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        // isImsin is checked first, so a pregnancy card wins over any nMonth value.
        if (cel.isImsin == true) {
            if (languages.equals(KOREAN))
                builder.setContentText(cel.sName + "님의 임신" + cel.nJu + "주를 축하드립니다.");
            else if (languages.equals("ja"))
                builder.setContentText(cel.sName + "さん妊娠" + cel.nJu + "週おめでとうざいます。");
            else if (languages.equals("zh"))
                builder.setContentText("祝賀" + cel.sName + "懷孕" + cel.nJu + "周。");
            else
                builder.setContentText("Congratulations to " + cel.sName + "'s " + cel.nJu + "weeks pregnancy.");
        }else if(cel.nMonth == -1) {
            if (languages.equals(KOREAN))
                builder.setContentText(cel.sName + "님의 만" + cel.nAge + "세를 축하드립니다.");
            else if (languages.equals("ja"))
                builder.setContentText(cel.sName + "さん" + cel.nAge + "歳おめでとうございます。");
            else if (languages.equals("zh"))
                builder.setContentText("祝賀" + cel.sName + "的" + cel.nAge + "生日。");
            else
                builder.setContentText("Congratulations to " + cel.sName + " for turning " + cel.nAge + "years old.");
        }else if(cel.nMonth == 0){
            if (languages.equals(KOREAN))
                builder.setContentText(cel.sName + "님의 탄생을 축하드립니다.");
            else if (languages.equals("ja"))
                builder.setContentText(cel.sName + "さんお誕生おめでとうざいます。");
            else if (languages.equals("zh"))
                builder.setContentText("祝賀" + cel.sName + "的誕生。");
            else
                builder.setContentText("Congratulations on the birth of " + cel.sName);
        }else {
            // Any nMonth other than -1 and 0 counts months; for example nMonth 3 with sName X
            // gives the English text "Congratulations to X's 3months.".
            if (languages.equals(KOREAN))
                builder.setContentText(cel.sName + "님의 " + cel.nMonth + "개월을 축하드립니다.");
            else if (languages.equals("ja"))
                builder.setContentText(cel.sName + "さん" + cel.nMonth + "か月おめでとうざいます。");
            else if (languages.equals("zh"))
                builder.setContentText("祝賀" + cel.sName + "誕生" + cel.nMonth + "個月。");
            else
                builder.setContentText("Congratulations to " + cel.sName + "'s " + cel.nMonth + "months.");
        }
        builder.setGroup("Baby Celebration");
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        builder.setContentIntent(pending);
        builder.setAutoCancel(true);

        // Because the id 3434 is fixed, a later card replaces the previous notification instead of
        // adding a second one; setAutoCancel above removes it when tapped.
        notiMgr.notify(3434, builder.build());
    }

}
