// Replacement for the B4A runtime's SpinnerWrapper: a spinner of strings.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> items() {
		Spinner s = getObject();
		if (s.getAdapter() == null)
			s.setAdapter(new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item));
		return (ArrayAdapter<String>) s.getAdapter();
	}

	public void Clear() {
		items().clear();
	}

	public void Add(String item) {
		items().add(item);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public String getSelectedItem() {
		return (String) getObject().getSelectedItem();
	}
}
