// Stand-in for the Facebook SDK's ShareDialog. There is no Facebook app or web dialog here, so the
// link is offered through the system's plain share chooser instead.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return true;
    }

    public void show(ShareLinkContent content, Mode mode) {
        // When a hashtag is set, it is shared instead of the link.
        String text = content.getShareHashtag() != null
                ? content.getShareHashtag().getHashtag() : String.valueOf(content.getContentUrl());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public enum Mode {
        AUTOMATIC, WEB
    }
}
