/*
 * Reports the build target as the fixed string "forge", with no detection at runtime.
 */
package architectury_inject_Colorwand_common_f6aeab2ef2514e46b3aa225de75108f1_244a09f84bb38cb1c0fafaf19ff09f53a7ff38e2a37f104e0c8295ea087c083eColorwandcommon105devjar;

public final class PlatformMethods {
    public static java.lang.String getCurrentTarget() {
        return "forge";
    }
}
