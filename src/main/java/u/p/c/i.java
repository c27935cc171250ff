package u.p.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * The shrunk name of {@code kotlin.jvm.internal.Intrinsics} that the Kotlin null checks in these files call:
 * each method hands on to Intrinsics where that has a public method, and otherwise throws as Kotlin does.
 */
public final class i {
    private i() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void e() {
        Intrinsics.throwNpe();
    }

    public static void f(String paramName) {
        throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
