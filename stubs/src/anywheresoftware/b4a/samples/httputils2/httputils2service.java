// Replacement for the HttpUtils2 module's service: it keeps no state here.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
