package fr.renvebex.maya.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws the text itself line by line, widening the gaps between characters so each justified line
 * fills the view width.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int baseline;

    // A line starts with an indent when it begins with two spaces.
    public final boolean startsWithIndent(int lineStart, String line) {
        // A length above 3 leaves at least two characters after the two spaces that
        // drawJustifiedLine draws apart.
        return (line.length() > 3) && (line.charAt(0) == ' ' && line.charAt(1) == ' ');
    }

    // Draws the line character by character, spreading the remaining width evenly between the characters.
    public final void drawJustifiedLine(Canvas canvas, final int lineStart, String line, final float lineWidth) {

        final boolean startsWithIndent = startsWithIndent(lineStart, line);
        float startPos = 0;
        if (startsWithIndent) {
            line = line.substring(2);
            canvas.drawText("  ", startPos, baseline, getPaint());
            startPos += StaticLayout.getDesiredWidth("  ", getPaint());
        }

        final int length = line.length() - 1;
        int index = 0;
        // Two leading ideographic spaces (U+3000) are drawn as one block and are not stretched.
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            final String firstChar = line.substring(0, 2);
            final float firstCharWidth = StaticLayout.getDesiredWidth(firstChar, getPaint());
            canvas.drawText(firstChar, startPos, baseline, getPaint());
            startPos += firstCharWidth;
            index = 2;
        }

        // The leftover width is split across length gaps: a 31-character line measuring 270 in a
        // 300-wide view adds 30 / 30 = 1 after each character.
        final float justify = (viewWidth - lineWidth) / length;
        for (int i = index; i < line.length(); i++) {
            final String oneChar = String.valueOf(line.charAt(i));
            final float oneCharWidth = StaticLayout.getDesiredWidth(oneChar, getPaint());
            canvas.drawText(oneChar, startPos, baseline, getPaint());
            startPos += oneCharWidth + justify;
        }
    }

    // Check if the line is justifiable.
    public final boolean isJustifiable(String line) {
        // A line ending a paragraph, or a null or empty line, is drawn unstretched.
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    public int viewWidth;

    /**
     * Draws the text line by line, justifying every line except the last one and those ending
     * with a line break.
     *
     * @param canvas The Canvas to draw the text on.
     */
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        // The first baseline sits one text size below the top.
        baseline = (int) getTextSize();
        // Measure the width of the textView.
        viewWidth = getMeasuredWidth();
        final String text = getText().toString();

        // No layout is useful if it has no text/has not been measured.
        final Layout layout = getLayout();
        // There is no layout until the text has been laid out, so there is nothing to draw yet.
        if (layout == null) {
            return;
        }

        // Obtain the descent abd the ascent to form the lines for the justified
        // text.
        final float layoutSpacingAdd = layout.getSpacingAdd();
        final float layoutSpacingMultiplier = layout.getSpacingMultiplier();
        final Paint.FontMetrics metrics = textPaint.getFontMetrics();
        final float descent = metrics.descent;
        final float ascent = metrics.ascent;
        int textHeight = (int) Math.ceil(descent - ascent);
        // For example, a text height of 40 with multiplier 1.2 and add 0 gives 48; the result is
        // truncated to an int.
        int lineHeight = (int) (textHeight * layoutSpacingMultiplier + layoutSpacingAdd);

        // Go through each line and create a justified text from it. This reason for that is
        // that each of the lines have to be justified correctly.
        for (int i = 0; i < layout.getLineCount(); i++) {
            final int lineStart = layout.getLineStart(i);

            final int lineEnd = layout.getLineEnd(i);
            final float lineWidth = StaticLayout.getDesiredWidth(text, lineStart,
                    lineEnd, getPaint());

            String line = text.substring(lineStart, lineEnd);

            // The last line doesn't have to be justified, so we leave
            // it as is.
            if (!isJustifiable(line) || i == layout.getLineCount() - 1) {
                // Normal drawing
                canvas.drawText(line, 0f, baseline, textPaint);
            } else {
                // This line is justifiable, so we always use the justify version
                drawJustifiedLine(canvas, lineStart, line, lineWidth);
            }

            // offset the origin to the next line
            baseline += lineHeight;
        }
    }

    /**
     * @param changed A boolean indicating whether or not the layout has changed
     * @param left    The x position for the layout's left corners.
     * @param top     The y position for the layout's top corners.
     * @param right   The x position for the layout's right corners.
     * @param bottom  The y position for the layout's bottom corners.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
