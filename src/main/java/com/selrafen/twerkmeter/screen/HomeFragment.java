/*
 * Builds the home screen from two lists backed by FriendPickerAdapter: one holds the new-game and
 * speed-challenge rows, and a footer holds a top bar, a store row and a sign-in row. Each tappable
 * row carries a listener from this package that reads the package-private fields here (adapters,
 * list views, sensorManager), so those fields must be set before any tap. A banner ad loads unless
 * the paid flag is stored. On each start, refreshAdapters pushes the static signedOut flag into
 * both adapters.
 */
package com.selrafen.twerkmeter.screen;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.ui.AdRequestHelper;
import com.selrafen.twerkmeter.ui.FriendPickerAdapter;
import com.selrafen.twerkmeter.ui.GameServicesFragment;
import com.selrafen.twerkmeter.ui.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends GameServicesFragment implements
		View.OnClickListener {
	/**
	 * Because it is static, one value is shared by every HomeFragment and outlives any single
	 * instance; here refreshAdapters reads it.
	 */
	public static boolean signedOut = false;

	ListView homeListView;
	ListView footerListView;
	FriendPickerAdapter homeAdapter;
	FriendPickerAdapter footerAdapter;
	SensorManager sensorManager;

	private View rootView;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlurryAgent.logEvent("VIEW_HOME");

		// Inflated before setupLists, which finds both list views through rootView.
		rootView = inflater.inflate(R.layout.fragment_home, container, false);

		setupLists();

        // The paid flag defaults to false, so the ad loads unless the flag was stored as true.
        if (!new PreferenceStore(getActivity().getApplicationContext())
                .getBoolean("com.selrafen.twerkmeter.paid", false)) {

            AdView mAdView = (AdView) rootView.findViewById(R.id.adViewHome);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequestHelper.applyTo(adRequestBuilder);
            mAdView.loadAd(adRequestBuilder.build());
        }

		// Set after the lists are built, because the game-row listeners read it only when a row is
		// tapped.
		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		
		return rootView;
	}

	private void setupFooter() {
		List<Object> items = new ArrayList<Object>();
		
		items.add(new FriendPickerAdapter.RowItem(R.drawable.buttonbartop, 88, 20));
		items.add(new FriendPickerAdapter.RowItem(R.drawable.buttonbartiredofads, 88, 0, new FooterStoreClickListener(this)));

		FriendPickerAdapter.RowItem row = new FriendPickerAdapter.RowItem(R.drawable.signin, 88, 0, new FooterSignInClickListener(this));
		items.add(row);
		
		// The sign-in row is both the last item in the list and the adapter's third argument.
		footerAdapter = new FriendPickerAdapter(getActivity(), items, row);
		footerListView.setAdapter(footerAdapter);
		footerListView.setOnItemClickListener(new FooterItemClickListener(this));
	}

	private void setupLists() {
        homeListView = (ListView) rootView.findViewById(R.id.home_listview);
		footerListView = (ListView) rootView.findViewById(R.id.temp_footer_listview);

        List<Object> listItems = new ArrayList<>();
        List<Object> homeGameRows = new ArrayList<>();
		List<Object> footerItems = new ArrayList<>();

        homeGameRows.add(new FriendPickerAdapter.RowItem(R.drawable.newgame, 70, 20, new NewGameClickListener(this)));
        homeGameRows.add(new FriendPickerAdapter.RowItem(R.drawable.speedchallenge, 70, 0, new SpeedChallengeClickListener(this)));

		footerItems.add(new FriendPickerAdapter.RowItem(R.drawable.buttonbartop, 88, 20));
		footerItems.add(new FriendPickerAdapter.RowItem(R.drawable.buttonbartiredofads, 88, 0, new HomeStoreClickListener(this)));
		
		FriendPickerAdapter.RowItem row = new FriendPickerAdapter.RowItem(R.drawable.signin, 88, 0, new SignInClickListener(this));
		footerItems.add(row);

		for (Object rowObject : homeGameRows) {
			listItems.add(rowObject);
        }

		// Only the two game rows go into this adapter's items; the sign-in row built above is
		// passed only as its third argument.
		homeAdapter = new FriendPickerAdapter(getActivity(), listItems, row);
		
		homeListView.setAdapter(homeAdapter);
		homeListView.setOnItemClickListener(new HomeItemClickListener(this));

		// Needs footerListView, which is found at the top of setupLists, because the footer
		// adapter is installed on it.
		setupFooter();
	}

	void refreshAdapters() {
		// Skips the update while the fragment has no activity.
		if (getActivity() == null) {
			return;
		}

		boolean isSignedOut = false;
		FriendPickerAdapter adapter1, adapter2;
		// signedOut alone decides the value given to setSignedOut: true marks both adapters signed
		// out, otherwise both get false.
		if (signedOut) {
			isSignedOut = true;
			// The cast relies on setupLists having installed FriendPickerAdapters, and
			// onCreateView does that before onStart runs.
			adapter1 = (FriendPickerAdapter) homeListView.getAdapter();
			adapter1.setSignedOut(isSignedOut);

			adapter2 = (FriendPickerAdapter) footerListView.getAdapter();
			adapter2.setSignedOut(isSignedOut);
		} else {
			adapter1 = (FriendPickerAdapter) homeListView.getAdapter();
			adapter1.setSignedOut(isSignedOut);

			adapter2 = (FriendPickerAdapter) footerListView.getAdapter();
			adapter2.setSignedOut(isSignedOut);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so a change to signedOut made while the screen was hidden shows
		// when it returns.
		refreshAdapters();
	}
}
