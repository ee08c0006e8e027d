// Stand-in for the design library's CollapsingToolbarLayout: a FrameLayout that keeps its title and
// title text appearances (it does not collapse).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private CharSequence title;
    private int collapsedTitleTextAppearance;
    private int expandedTitleTextAppearance;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Only stored; the design library applies the appearance to the drawn title.
     */
    public void setCollapsedTitleTextAppearance(int resId) {
        collapsedTitleTextAppearance = resId;
    }

    public void setExpandedTitleTextAppearance(int resId) {
        expandedTitleTextAppearance = resId;
    }
}
