/*
 * Builds each tab's custom view when TabLayoutMediator asks for it: the position indexes the
 * activity's tabModels, and that model's title and icon fill a freshly inflated tab_item layout
 * whose icon is sized by iconSize.
 */
package stickers.app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.StickerPackListPagerActivity;
import com.pelridex.stickerapp.models.TabModel;

/**
 * A tab of the tabbed home: its category's title and icon (iconSize px) in a tab_item view.
 */
public class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private final StickerPackListPagerActivity activity;
    private final int iconSize;

    public TabConfigurator(StickerPackListPagerActivity activity, int iconSize) {
        this.activity = activity;
        this.iconSize = iconSize;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The element at position must be a TabModel; any other type throws ClassCastException
        // here.
        TabModel model = (TabModel) activity.tabModels.get(position);
        // Inflated with no parent, so layout attributes on the root of tab_item are not applied.
        ConstraintLayout view = (ConstraintLayout) activity.getLayoutInflater().inflate(R.layout.tab_item, null);
        TextView text = view.findViewById(R.id.tab_text);
        text.setText(model.title);
        SimpleDraweeView icon = view.findViewById(R.id.tab_icon);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        // Width and height both take iconSize, so every icon is square whatever the layout
        // declares.
        params.width = iconSize;
        params.height = iconSize;
        icon.setLayoutParams(params);
        if (model.icon != null) {
            icon.setImageURI(model.icon);
        }
        // Only position 0 starts fully opaque; the other tabs start at 0.3.
        icon.setAlpha(position == 0 ? 1f : .3f);
        tab.setCustomView(view);
    }
}
