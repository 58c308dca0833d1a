// Stand-in for Volley's DiskBasedCache (com.android.volley.toolbox.DiskBasedCache): response cache in a folder.
package f.a.c.v;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class d_2 extends DiskBasedCache {
    public d_2(File root) {
        super(root);
    }
}
