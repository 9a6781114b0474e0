/*
 * Text watcher that passes the full current text to FilterFragment.filterTextChanged on every
 * change, leaving the before and after callbacks empty.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
	private FilterFragment owner;

	SearchTextWatcher(FilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		FilterFragment.filterTextChanged(owner, charSequence);
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
