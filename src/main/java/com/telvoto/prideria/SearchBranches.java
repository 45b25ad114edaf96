/*
 * The search button shows a progress dialog and starts a SearchBranchesDataLoader with the trimmed
 * text. BindData and onItemClick both read the static branches list. It must therefore be filled
 * before BindData runs, and a clicked row's position indexes straight into it.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Finds the local branches whose name, in the current language, holds the typed text. A row
 * opens the branch details.
 */
public class SearchBranches extends Activity implements OnItemClickListener {

	/**
	 * Static, so it outlives this activity and is shared by the adapter and the click handler.
	 */
	public static List<Branches_class> branches;
	private helper_branches help_branch;
	ProgressDialog progDailog;
	ListView listView;
	EditText txtname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_branches);
		setHelp_branch(new helper_branches(this));

		txtname = (EditText) findViewById(R.id.txtname);
		listView = (ListView) findViewById(R.id.branches_list);
		Button search_button = (Button) findViewById(R.id.search_button);
		// The typeface is chosen once, at creation, from the current language.
		Typeface tf = "ar".equalsIgnoreCase(Settings.CurrentLanguage) ? MainActivity.tf4 : MainActivity.tf3;
		((TextView) findViewById(R.id.TextView_branche_title)).setTypeface(tf);
		((TextView) findViewById(R.id.PowerdByTestView)).setTypeface(tf);
		search_button.setTypeface(tf);
		txtname.setTypeface(tf);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onStartDataLoading();
				// Each press shows another dialog and starts another loader; an earlier one is not
				// cancelled.
				new SearchBranchesDataLoader(SearchBranches.this, txtname.getText().toString().trim()).execute();
			}
		});
	}

	public void onStartDataLoading() {
		// Indeterminate and cancelable, so Back can close the dialog while loading goes on.
		progDailog = ProgressDialog.show(this, "", getString(R.string.Loading), true, true);
	}

	public void onFinishDataLoading() {
		// Needs onStartDataLoading to have set progDailog first.
		progDailog.dismiss();
	}

	public void BindData() {
		listView.setAdapter(new SearchBrancheCustomListViewAdapter(this, R.layout.branche_list_item, branches, this));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, BranchesDetailsActivity.class);
		// Passes the serial of the branch at the clicked position, with Mode set to SEARCH.
		intent.putExtra("serial", branches.get(position).getSerial());
		intent.putExtra("Mode", "SEARCH");
		startActivity(intent);
	}

	public helper_branches getHelp_branch() {
		return help_branch;
	}

	public void setHelp_branch(helper_branches help_branch) {
		this.help_branch = help_branch;
	}
}
