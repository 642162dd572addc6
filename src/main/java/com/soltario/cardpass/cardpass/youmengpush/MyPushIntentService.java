/*
 * For each push message, parses the JSON body and shows a notification with its title and text.
 * Tapping it opens MainActivity with the message id in "info_id". The id's hashCode serves as both
 * the notification id and the PendingIntent request code, so a repeat of the same id replaces the
 * earlier notification. A body that is not valid JSON is printed and dropped without any
 * notification.
 */
package com.soltario.cardpass.cardpass.youmengpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.activity.MainActivity;
import com.umeng.message.UmengMessageService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息: 显示通知, 点击打开首页的用户消息
 */
public class MyPushIntentService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            JSONObject message = new JSONObject(intent.getStringExtra(MESSAGE_BODY));
            // Without "msg_id" the current time in milliseconds stands in as the id, so every such
            // message gets its own notification.
            String id = message.optString("msg_id", String.valueOf(System.currentTimeMillis()));
            Intent open = new Intent(context, MainActivity.class);
            open.putExtra("info_id", id);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on top, which then gets the
            // intent through onNewIntent instead of being created again.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent with the same
            // request code, so the newest "info_id" wins.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id.hashCode(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.home_tab_cc_message)
                    .setContentTitle(message.optString("title"))
                    .setContentText(message.optString("text"))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reusing the same hashCode as the id makes a repeated message update the notification
            // already shown, instead of adding another.
            manager.notify(id.hashCode(), notification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
