// Stand-in under the short name c.d.a.a_2 for the Crashlytics kit (crash reporting can't run here): reports nothing.
package c.d.a;

public class a_2 {
}
