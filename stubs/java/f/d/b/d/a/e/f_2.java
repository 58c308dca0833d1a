// Stand-in for Play in-app review's review-info request (f.d.b.d.a.e.f_2): fails because there is no
// Play Store, unless a test set h_2.reviewAvailable.
package f.d.b.d.a.e;

import f.d.b.d.a.g.n;

public class f_2 implements Runnable {
    private final n<a> task;

    public f_2(h_2 service, n<a> task, n<a> sameTask) {
        this.task = task;
    }

    @Override
    public void run() {
        if (h_2.reviewAvailable) {
            task.setResult(new a(null));
        } else {
            task.setException(new Exception("Review Error(-1): Play Store not available"));
        }
    }
}
