/*
 * Draws a TextView's text itself, stretching each wrapped line except the last to the view's
 * measured width. onDraw walks the lines of the TextView's own Layout and measures each one with
 * StaticLayout.getDesiredWidth. Lines that need it go to drawJustifiedLine, which places
 * characters one at a time with equal extra gaps. The fields measuredWidth and lineY are set in
 * onDraw and read by drawJustifiedLine, so the helper only gives correct positions during a draw
 * pass.
 */
package com.ralrato.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 文本两端对齐
 *
 */
public class AlignedTextView extends AppCompatTextView {

    private int measuredWidth;
    private int lineY;

    public AlignedTextView(Context context) {
        super(context);
    }

    public AlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // The width is read again on every draw because the justified gap is computed from it.
        measuredWidth = getMeasuredWidth();

        String text = getText().toString();
        lineY = 0;
        // lineY is the baseline of the line being drawn. The first baseline sits textSize pixels
        // below the top, and it grows by textHeight after each line.
        lineY += getTextSize();
        Layout layout = getLayout();
        if (null == layout) {
            return;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent));
        // Line pitch follows the layout's spacing. For example, ascent -28 and descent 7 give 35,
        // which becomes 46 with multiplier 1.2 and add 4.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);

            //遇到空行时结束绘制
            if (line.equals("")) {
                break;
            }

            // The final line is always drawn left-aligned at x 0. Earlier lines are justified
            // unless they end in a newline, which closes a paragraph.
            if (i < layout.getLineCount() - 1) {
                if (needsJustify(line)) {
                    drawJustifiedLine(canvas, lineStart, line, width);
                } else {
                    canvas.drawText(line, 0, lineY, paint);
                }
            } else {
                canvas.drawText(line, 0, lineY, paint);
            }

            lineY += textHeight;
        }
    }

    /**
     * 绘制文本左右对齐的一行
     *
     * @param canvas
     * @param lineStart
     * @param line
     * @param lineWidth
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float lineWidth) {
        // 缩进两个字节
        float displayWidth = 0;
        // A line that starts with two ASCII spaces keeps them as a fixed indent. They are drawn at
        // their natural width, that width becomes the starting x, and they are cut from line
        // before the gaps are counted.
        if (isIndented(lineStart, line)) {
            canvas.drawText("  ", 0, lineY, getPaint());
            displayWidth += StaticLayout.getDesiredWidth("  ", getPaint());
            line = line.substring(2);
        }

        // 字间隔数为字数减一
        int wordCount = line.length() - 1;
        int startIndex = 0;
        // Two leading full-width spaces are likewise drawn together, unstretched, and the
        // per-character loop starts after them.
        if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
            // 因为这里用的是中文的空格，占两个字节，所以需要另外处理
            String remainingChars = line.substring(0, 2);
            float widthWithFontSpacing = StaticLayout.getDesiredWidth(remainingChars, getPaint());
            canvas.drawText(remainingChars, displayWidth, lineY, getPaint());
            displayWidth += widthWithFontSpacing;
            startIndex = 2;
        }

        //计算字之间的间距
        float interval = (measuredWidth - lineWidth) / wordCount;

        //绘制文本，一个字一个字的绘制，间距为计算得到的interval
        for (int i = startIndex; i < line.length(); i++) {
            // Each character is drawn at x, and x then advances by the character's width plus
            // interval, where interval = (measuredWidth - lineWidth) / (length - 1). For example,
            // width 300, line width 270 and 11 characters give a gap of 3.
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, displayWidth, lineY, getPaint());
            displayWidth += cw + interval;
        }
    }

    /**
     * Only the line content is checked: it needs more than three characters and two leading ASCII
     * spaces.
     */
    private boolean isIndented(int tabWidth, String line) {
        // 只考虑两个空格时
        return (line.length() > 3) && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * A line ending in '\n' ends a paragraph and is left unjustified. An empty string also returns
     * false.
     */
    private boolean needsJustify(String line) {
        return line.length() == 0 ? false : line.charAt(line.length() - 1) != '\n';
    }
}
