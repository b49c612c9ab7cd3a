// appcompat's AppCompatActivity under its R8 name androidx.appcompat.app.e (the base of Hilt's
// generated feature-flag activity), handing on to the real AppCompatActivity.
package androidx.appcompat.app;

public abstract class e extends AppCompatActivity {
}
