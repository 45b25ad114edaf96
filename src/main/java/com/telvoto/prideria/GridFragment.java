/*
 * Fragment for one page of a home-screen grid of topics. onCreate reads the num, topicList and
 * firstImage arguments, takes the page size from row and column resources, and rounds firstImage
 * down to the start of its page. onCreateView inflates the grid and tags it with num.
 * onActivityCreated runs after the view exists; it sizes cells from the screen and installs the
 * adapter and listeners. A tap maps the absolute index mFirstImage + position to a fixed screen,
 * checking the network first for indexes 3 to 5, and a long press goes to showTopic.
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvoto.prideria.reminder.startup_reminder;

public class GridFragment extends Fragment
{
	/**
	 * Null constructor to instantiate the fragment
	 */
	public GridFragment()
	{
	}

	// Topic list passed to the grid adapter
	TopicList mTopicList;

	/**
	 * Page number from the num argument, 0 when there are no arguments; it is only used as the
	 * grid view's tag.
	 */
	int mNum;

	// Index of first image currently displayed and number of images in
	// grid
	int mFirstImage = 0;
	/**
	 * Stays -1 until onCreate sets it to rows times columns.
	 */
	int mImageCount = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Get arguments passed to fragment
		Bundle args = getArguments();
		// Without arguments, mTopicList stays null and mFirstImage stays 0.
		mNum = (args != null) ? args.getInt("num") : 0;

		// Initialize topic list and index of first image
		if (args != null)
		{
			mTopicList = (TopicList) args.getSerializable("topicList");
			mFirstImage = args.getInt("firstImage");
		}
		// Compute number of images in grid
		Resources res = getActivity().getResources();
		int numRows = res.getInteger(R.integer.grid_num_rows);
		int numCols = res.getInteger(R.integer.grid_num_cols);
		int numTopicsPerPage = numRows * numCols;
		// Both resources must be positive, because a zero product makes the division below throw.
		// Example: 3 rows and 2 columns give 6 per page, and a firstImage of 8 rounds down to 6 (8
		// / 6 = 1, times 6).
		mImageCount = numTopicsPerPage;
		// Compute index of first image. We want it to be a multiple of
		// numTopicsPerPage
		mFirstImage = (mFirstImage / numTopicsPerPage) * numTopicsPerPage;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Activity activity = getActivity();
		Resources res = activity.getResources();
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		GridView gridview = (GridView) getView().findViewById(R.id.gridview);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int numRows = res.getInteger(R.integer.grid_num_rows);
		int numCols = res.getInteger(R.integer.grid_num_cols);
		int thumbNailHeight = res
				.getDimensionPixelSize(R.dimen.topic_title_height);
		int TitlePadding = res
				.getDimensionPixelSize(R.dimen.topic_title_padding);
		int ButtonAreaHeight = res
				.getDimensionPixelSize(R.dimen.button_area_height);
		int TitleBarHeight = res
				.getDimensionPixelSize(R.dimen.title_bar_height);
		int hSpacing = res.getDimensionPixelSize(R.dimen.image_grid_hspacing);
		int vSpacing = res.getDimensionPixelSize(R.dimen.image_grid_vspacing);
		int OtherGridH = res.getDimensionPixelSize(R.dimen.other_grid_h);
		int OtherGridW = res.getDimensionPixelSize(R.dimen.other_grid_w);

		// Column width is a third of the screen width, truncated, so a 1080-pixel-wide screen
		// gives 356 (1080 × 0.33 = 356.4). The cell height below works the same way at 19% of
		// screen height, so 1920 pixels give 364.
		int w = (int) (metrics.widthPixels * 0.33);

		int h = NewSettings.GetDeviceheight();
		int h2 = NewSettings.GetDevicewidth();
		h = h - 100;

		// Cell height: a fixed share of the screen height
		int imageWidth = (int) ((metrics.heightPixels) * 0.19);

		// A missing grid view is only logged, and then no adapter or listeners are installed.
		if (gridview == null)
		{
			Log.d("DEBUG", "Unable to locate the gridview.");
		} else
		{
			// Note: this is creating a new instance of the
			// GridImageAdapter
			gridview.setAdapter(new GridImageAdapter(activity, mTopicList,
					mFirstImage, mImageCount, w, imageWidth));

			// Each grid position opens its own screen.
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id)
				{

					// Independent checks on the absolute index pick the screen: 0 starts
					// startup_reminder, 1 starts Help_Activity and 2 starts BranchesActivity, none
					// of them checking the network. On a later page, for example with mFirstImage
					// at 6, every index is 6 or more, so a tap starts nothing.
					if (mFirstImage + position == 0)
					{
						Intent i = new Intent(getActivity()
								.getApplicationContext(),
								startup_reminder.class);
						startActivity(i);
					}
					if (mFirstImage + position == 1)
					{
						Intent i2 = new Intent(getActivity()
								.getApplicationContext(),
								Help_Activity.class);
						startActivity(i2);
					}
					if (mFirstImage + position == 2)
					{
						Intent i3 = new Intent(getActivity()
								.getApplicationContext(),
								BranchesActivity.class);
						startActivity(i3);
					}
					if (mFirstImage + position == 3)
					{
						// Indexes 3, 4 and 5 need a connection. Offline, they show the
						// no-connection popup instead of starting ARVideo_Hint_Activity,
						// ProductsExpandableListActivity or LivewellCategories.
						if(!NewSettings.isNetworkConnected())
						{
							LayoutInflater li = LayoutInflater
									.from(App.getContext());
							View dialoglayout = li.inflate(
									R.layout.popup_layout, null);
							TextView txt_string = (TextView) dialoglayout
									.findViewById(R.id.txt_string);
							txt_string
									.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

							// The layout comes from the application context, but the dialog is
							// built on the hosting activity, whose window it attaches to.
							AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
							alert.setPositiveButton(getString(R.string.Msg_OK),
									new DialogInterface.OnClickListener()
									{

										@Override
										public void onClick(DialogInterface dialog,
												int which)
										{
										}
									});

							alert.setIcon(R.drawable.ic_launcher);
							AlertDialog dialog = alert.create();
							dialog.setView(dialoglayout, 0, 0, 0, 0);
							dialog.show();
						}
						else
						{
							Intent AR_Intent = new Intent(getActivity()
									.getApplicationContext(),
									ARVideo_Hint_Activity.class);
							startActivity(AR_Intent);
						}
					}
					if (mFirstImage + position == 4)
					{
						// Same offline handling as index 3.
						if(!NewSettings.isNetworkConnected())
						{
							LayoutInflater li = LayoutInflater
									.from(App.getContext());
							View dialoglayout = li.inflate(
									R.layout.popup_layout, null);
							TextView txt_string = (TextView) dialoglayout
									.findViewById(R.id.txt_string);
							txt_string
									.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

							AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
							alert.setPositiveButton(getString(R.string.Msg_OK),
									new DialogInterface.OnClickListener()
									{

										@Override
										public void onClick(DialogInterface dialog,
												int which)
										{
										}
									});

							alert.setIcon(R.drawable.ic_launcher);
							AlertDialog dialog = alert.create();
							dialog.setView(dialoglayout, 0, 0, 0, 0);
							dialog.show();
						}
						else
						{
							Intent i4 = new Intent(getActivity()
									.getApplicationContext(),
									ProductsExpandableListActivity.class);
							startActivity(i4);
						}
					}
					if (mFirstImage + position == 5)
					{
						// Same offline handling as index 3.
						if(!NewSettings.isNetworkConnected())
						{
							LayoutInflater li = LayoutInflater
									.from(App.getContext());
							View dialoglayout = li.inflate(
									R.layout.popup_layout, null);
							TextView txt_string = (TextView) dialoglayout
									.findViewById(R.id.txt_string);
							txt_string
									.setText(getString(R.string.NoInterNetConnnectionDetialMessage));

							AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
							alert.setPositiveButton(getString(R.string.Msg_OK),
									new DialogInterface.OnClickListener()
									{

										@Override
										public void onClick(DialogInterface dialog,
												int which)
										{
										}
									});

							alert.setIcon(R.drawable.ic_launcher);
							AlertDialog dialog = alert.create();
							dialog.setView(dialoglayout, 0, 0, 0, 0);
							dialog.show();
						}
						else
						{
							Intent i4 = new Intent(getActivity()
									.getApplicationContext(),
									LivewellCategories.class);
							startActivity(i4);
						}
					}
				}
			});

			// A long press opens the image view for the pressed topic.
			gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v,
						int position, long id)
				{
					// Returning true consumes the long press, so the regular tap handler does not
					// also fire.
					showTopic(mFirstImage + position);
					return true;
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.pager_home_grid, container,
				false);
		GridView gridView = (GridView) view.findViewById(R.id.gridview);

		gridView.setTag(new Integer(mNum));
		return view;
	}

	// Shows the index and opens the image view for it
	public void showTopic(int index)
	{

		Toast.makeText(getActivity(), "" + index, Toast.LENGTH_SHORT).show();
		// The absolute index travels to GridImageActivity as the int extra named index.
		Intent intent = new Intent(getActivity().getApplicationContext(),
				GridImageActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);

	}

}
