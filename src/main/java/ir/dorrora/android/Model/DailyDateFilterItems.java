/*
 * An empty model type that declares no fields or methods.
 */
package ir.dorrora.android.Model;

public class DailyDateFilterItems {
}
