package _COROUTINE;

/** The hash step that R8 outlined from the app's navigation classes. */
public final class _BOUNDARY$$ExternalSyntheticOutline0 {
  private _BOUNDARY$$ExternalSyntheticOutline0() {}

  public static int m(boolean value, int result, int multiplier) {
    return (Boolean.hashCode(value) + result) * multiplier;
  }
}
