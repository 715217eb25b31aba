// Stand-in for Google+ PersonBuffer (Play services): a list of people.
package com.google.android.gms.plus.model.people;

public interface PersonBuffer {
	int getCount();

	Person get(int position);

	void close();
}
