package app.wallpaper.ads;

import com.live.next.level.AiWally.UI.ActivityHome;

/**
 * Stateless shared listener; the callback only reads ActivityHome.instance.
 */
public final class ReviewNoOpListener implements f.d.b.d.a.g.a {
    public static final ReviewNoOpListener INSTANCE = new ReviewNoOpListener();

    @Override
    public final void a(f.d.b.d.a.g.r task) {
        ActivityHome activityHome = ActivityHome.instance;
    }
}
