// Stand-in for the refresh library's non-null parameter annotation.
package b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface l0_2 {
}
