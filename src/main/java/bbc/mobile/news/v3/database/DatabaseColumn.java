/*
 * Marker annotation for fields with no members, kept at runtime so it can be found by reflection.
 */
package bbc.mobile.news.v3.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DatabaseColumn {
}
