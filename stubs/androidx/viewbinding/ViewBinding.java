// Stand-in for androidx.viewbinding (the AndroidX view-binding runtime, not on Maven Central):
// the one interface that generated and hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
