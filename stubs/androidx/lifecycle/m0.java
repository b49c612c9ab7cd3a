// lifecycle-viewmodel's ViewModelProvider under its R8 name androidx.lifecycle.m0: b is its
// Factory, extending the real ViewModelProvider.Factory.
package androidx.lifecycle;

public final class m0 {
  private m0() {
  }

  public interface b extends ViewModelProvider.Factory {
  }
}
