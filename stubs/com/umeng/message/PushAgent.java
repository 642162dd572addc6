/*
 * Stand-in for the push SDK's agent (com.umeng.message), whose served SDK lacks the classes the
 * app imports. No network: enable() succeeds with a local registration id, tags are kept in
 * memory, and deliver() hands a message to the registered service as the SDK would.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final TagManager tagManager = new TagManager();
    private Class<? extends UmengMessageService> serviceClass;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        registrationId = "local-" + context.getPackageName();
        callback.onSuccess();
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** This stand-in has no handler of its own: messages go to the registered service. */
    public Object getMessageHandler() {
        return null;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /**
     * A message sent to the devices holding the tag: starts the registered service with the
     * message JSON in its intent. False when this device is not enabled or lacks the tag.
     */
    public boolean deliver(String tag, String messageJson) {
        if (registrationId == null || serviceClass == null || !tagManager.has(tag)) {
            return false;
        }
        context.startService(new Intent(context, serviceClass)
                .putExtra(UmengMessageService.MESSAGE_BODY, messageJson));
        return true;
    }
}
