// Stand-in for androidx.appcompat's AppCompatActivity: its AAR can't go on Maven's class path,
// so the app's activities extend a plain android.app.Activity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
