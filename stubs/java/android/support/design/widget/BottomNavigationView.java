// Stand-in for the design library's BottomNavigationView: one tab per item of the layout's app:menu; a tap
// asks the listener and checks the item when it agrees; the checked tab is drawn in other colours.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * This stub is a LinearLayout whose children are the tabs; the library's view is a FrameLayout
 * with a menu view as its child.
 */
public class BottomNavigationView extends LinearLayout {
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            Button tab = new Button(context);
            tab.setText(item.getTitle());
            tab.setAllCaps(false);
            tab.setTextSize(12);
            tab.setOnClickListener(v -> {
                // With no listener set, nothing is checked here, whereas the design library checks
                // the tapped item when no listener is set.
                if (listener != null && listener.onNavigationItemSelected(item)) {
                    item.setChecked(true);
                    invalidate();
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = menu.getItem(i).isChecked();
            Button tab = (Button) getChildAt(i);
            tab.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(checked ? 0xFF516366 : 0xFFC9D6D8);
        }
        super.dispatchDraw(canvas);
    }

    public interface OnNavigationItemSelectedListener {
        /** An item was tapped; true checks it. */
        boolean onNavigationItemSelected(MenuItem item);
    }
}
