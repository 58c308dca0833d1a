package app.common.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.next.level.AiWally.AdModule.NativeAds.TemplateView;
import com.live.next.level.wallpaper.R;

/**
 * Row holder for native ad items; it looks up the TemplateView once, at construction.
 */
public class NativeAdHolder extends RecyclerView.ViewHolder {

    public TemplateView templateView;

    public NativeAdHolder(View paramView) {
        super(paramView);
        this.templateView = (TemplateView) paramView.findViewById(R.id.fl_adplaceholder);
    }
}
