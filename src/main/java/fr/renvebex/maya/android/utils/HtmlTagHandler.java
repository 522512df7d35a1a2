/*
 * Formats ul, ol and li tags for Html.fromHtml as indented list items. Opening ul or ol pushes a
 * list object on listStack and closing pops it; the stack size is the nesting depth. An opening li
 * leaves a zero-length marker span at the item's start through the top list, and the closing li
 * replaces that marker with margin and bullet spans covering the item. li tags therefore need an
 * enclosing list, since peek on an empty stack throws.
 */
package fr.renvebex.maya.android.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.util.Log;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    public static final BulletSpan bulletSpan = new BulletSpan(10);

    public static BulletSpan getBulletSpan( ) {
        return bulletSpan;
    }

    public final Stack<ListItemSpan> listStack = new Stack<>();

    public abstract static class ListItemSpan {

        public abstract Object[] createSpans(Editable output, int nesting);

        /**
         * Starts each item on its own line; the SPAN_MARK_MARK marker stays at this position while
         * the item text is appended after it.
         */
        public void markItemStart(Editable output) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
                output.append('\n');
            int end = output.length();
            output.setSpan(this, end, end, Spanned.SPAN_MARK_MARK);
        }

        /**
         * Closes the current list item: the spans from {@link #createSpans(Editable,int)} are applied
         * from the position marked by {@link #markItemStart(Editable)} to the end of the output.
         */
        public final void applySpans(Editable output, int nesting) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
                output.append("\n");

            Object[] spans = createSpans(output, nesting);
            int end = output.length();

            ListItemSpan listItem = findLastMarker(output);
            int start = output.getSpanStart(listItem);

            output.removeSpan(listItem);

            // An empty item gets no spans, but its marker is already removed.
            if (start == end)
                return;

            for (Object span : spans)
                output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public final ListItemSpan findLastMarker(Spanned text) {
            ListItemSpan[] spans = text.getSpans(0, text.length(), ListItemSpan.class);
            if (spans.length == 0)
                return null;
            return spans[spans.length - 1];
        }
    }

    public static class UnorderedList extends ListItemSpan {

        @Override
        public Object[] createSpans(Editable output, int nesting) {
            // Nesting 1 gives a bullet with gap 10 and no indent; deeper levels indent by 20 per
            // level and shrink the bullet gap by the shared bullet's leading margin, plus 20 per
            // level past 2.
            int margin = 10;
            if (nesting > 1) {
                margin -= HtmlTagHandler.getBulletSpan().getLeadingMargin(true);
                if (nesting > 2)
                    margin -= (nesting - 2) * 20;
            }
            return new Object[]{new LeadingMarginSpan.Standard(20 * (nesting - 1)), new BulletSpan(margin)};
        }
    }

    public static class OrderedList extends ListItemSpan {

        public int number;

        public OrderedList( ) {
            this(1);
        }

        public OrderedList(int number) {
            this.number = number;
        }

        @Override
        public Object[] createSpans(Editable output, int nesting) {
            // The indent is 20*(n-1) minus 20*(n-2) beyond level 2, so level 1 gets 0 and every
            // deeper level 20, e.g. level 3: 40-20.
            int margin = 20 * (nesting - 1);
            int gap = 0;
            if (nesting > 2) {
                gap = 20 * (nesting - 2);
            }
            return new Object[]{new LeadingMarginSpan.Standard(margin - gap)};
        }

        @Override
        public void markItemStart(Editable output) {
            super.markItemStart(output);
            // Prints the number after the marker and advances it; each ol pushes a new
            // OrderedList, so numbering restarts at 1.
            output.append(Integer.toString(number++)).append(". ");
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag)) {
            if (opening)
                listStack.push(new HtmlTagHandler.UnorderedList());
            else
                listStack.pop();
        } else if ("ol".equalsIgnoreCase(tag)) {
            if (opening)
                listStack.push(new HtmlTagHandler.OrderedList());
            else
                listStack.pop();
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening)
                listStack.peek().markItemStart(output);
            else
                listStack.peek().applySpans(output, listStack.size());
        } else {
            Log.d("TagHandler", "Found an unsupported tag " + tag);
        }
    }
}
