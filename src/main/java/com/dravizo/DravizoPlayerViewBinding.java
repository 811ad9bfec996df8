package com.dravizo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dravizo.sdk.android.R;

/**
 * Binding of the player view's layout: the player container, which is also the root, and its overlays.
 */
public final class DravizoPlayerViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout playerContainer;
    public final FrameBinding loadingView;
    public final DetailsBinding errorView;
    public final IconBinding backgroundView;
    public final LabelBinding countDownView;
    public final TitleBinding castingView;

    private DravizoPlayerViewBinding(FrameLayout root) {
        this.root = root;
        this.playerContainer = root;
        this.loadingView = new FrameBinding(root.findViewById(R.id.loading_view));
        this.errorView = new DetailsBinding(root.findViewById(R.id.error_view), root.findViewById(R.id.error_title), root.findViewById(R.id.error_retry));
        ImageView background = root.findViewById(R.id.background_view);
        this.backgroundView = new IconBinding(background, background);
        this.countDownView = new LabelBinding(root.findViewById(R.id.count_down_view), root.findViewById(R.id.count_down_label));
        TextView casting = root.findViewById(R.id.casting_view);
        this.castingView = new TitleBinding(casting, casting);
    }

    public static DravizoPlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.dravizo_player_view, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return new DravizoPlayerViewBinding((FrameLayout) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
