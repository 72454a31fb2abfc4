package com.common.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for user texts; emoji are shown by the system font.
 */
public class EmojiTextView extends TextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiText(CharSequence text) {
        setText(text);
    }
}
