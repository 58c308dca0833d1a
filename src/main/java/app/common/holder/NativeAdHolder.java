/*
 * Recycler view holder for a native ad row, which binds an ad into the TemplateView found in the
 * row layout.
 */
package app.common.holder;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.live.next.level.AiWally.AdModule.NativeAds.TemplateView;
import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.wallpaper.R;

public class NativeAdHolder extends RecyclerView.ViewHolder {

    public TemplateView templateView;

    public NativeAdHolder(View itemView) {
        super(itemView);
        // The row layout must contain fl_adplaceholder as a TemplateView, or binding fails.
        this.templateView = itemView.findViewById(R.id.fl_adplaceholder);
    }

    /**
     * Shows the native ad of the given row (a Package_Wallpaper ad entry) in templateView.
     */
    public void bindView(Object item, Activity activity) {
        // Throws ClassCastException if item is not a Package_Wallpaper or its nativeAd is not a
        // NativeAd.
        templateView.setNativeAd((NativeAd) ((Package_Wallpaper) item).nativeAd);
    }
}
