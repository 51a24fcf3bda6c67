package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzcat;

import nativeads.NativeAdLoadedListener;

public final class RecipeGridAdapter extends RecyclerView.Adapter {
    public final String blockedRecipes;
    public final Activity activity;

    public l4.a_2 interstitialAd;
    public final Context context;
    public final int theme;
    public final String lang;

    public final int premiumFlag;

    public final SharedPreferences prefs;

    public final java.util.ArrayList recipes;

    public RecipeGridAdapter(Activity activity, Context context, java.util.ArrayList recipes2) {
        j9.a_2.o(activity, "activity");
        j9.a_2.o(context, "context");
        j9.a_2.o(recipes2, "list");
        this.activity = activity;
        this.context = context;
        this.recipes = recipes2;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", 0);
        j9.a_2.n(sharedPreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        String string = sharedPreferences.getString("lang", "");
        this.lang = string;
        this.premiumFlag = sharedPreferences.getInt("premiumuser", 0);
        this.theme = sharedPreferences.getInt("theme", R.style.AppTheme);
        this.blockedRecipes = sharedPreferences.getString("blockedListRecipe", "");
        loadInterstitial();
    }

    @Override
    public final int getItemCount() {
        return recipes.size();
    }

    @Override
    public final int getItemViewType(int i) {
        if (pa.i_2.q0(((RecipeItem) recipes.get(i)).id, "-", false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (getItemViewType(i)) {
            case 0:
                GridItemViewHolder2 viewHolder2 = (GridItemViewHolder2) viewHolder;
                j9.a_2.l(blockedRecipes);
                if (pa.i_2.p0(blockedRecipes, ',' + ((RecipeItem) recipes.get(i)).id + ',')) {
                    viewHolder2.card.setVisibility(View.GONE);
                } else {
                    viewHolder2.card.setVisibility(View.VISIBLE);
                }
                String d = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecipeItem) recipes.get(i)).views));
                viewHolder2.nameText.setText(d);
                String valueOf = ((RecipeItem) recipes.get(i)).calories + " " + context.getString(R.string.calories);
                viewHolder2.calorieText.setText(valueOf);
                String str = ((RecipeItem) recipes.get(i)).duration;
                String trimmed = str != null ? pa.i_2.G0(str).toString() : null;
                viewHolder2.durationText.setText(trimmed);
                String str2 = ((RecipeItem) recipes.get(i)).favorites;
                viewHolder2.favoritesText.setText(str2);
                ((com.bumptech.glide.o_2) com.bumptech.glide.b_2.f(activity).n(((RecipeItem) recipes.get(i)).imageUrl).b()).A(viewHolder2.image);
                viewHolder2.card.setOnClickListener(new GridItemClickListener(viewHolder2, this, i, i, 0));
                break;
            case 1:
                NativeAdViewHolder2 ad_View = (NativeAdViewHolder2) viewHolder;
                String string = activity.getString(R.string.native_ad_unit_content);
                i4.t_2 clientBuilder = i4.v_2.f.b;
                zzbou mediationAdapter = new zzbou();
                clientBuilder.getClass();
                i4.l0_2 list = (i4.l0_2) new i4.n_2(clientBuilder, activity, string, mediationAdapter).d(this.activity, false);
                NativeAdLoadedListener listener = new NativeAdLoadedListener(4, this, ad_View);
                try {
                    // keeps the RemoteException catch valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    list.zzk(new zzbsk(listener));
                } catch (RemoteException e) {
                    zzcat.zzk("Failed to add google native ad listener", e);
                }
                a4.f_2 list2;
                try {
                    // keeps the RemoteException catch valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    list2 = new a4.f_2(activity, list.zze());
                } catch (RemoteException e2) {
                    zzcat.zzh("Failed to build AdLoader.", e2);
                    list2 = new a4.f_2(activity, new i4.x2_2(new i4.y2_2()));
                }
                list2.a(new a4.g_2(new y2.s(6)));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        j9.a_2.o(viewGroup, "parent");
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid, viewGroup, false);
            j9.a_2.n(inflate, "inflatedView");
            return new GridItemViewHolder2(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_ad, viewGroup, false);
        j9.a_2.n(inflate2, "inflatedView");
        return new NativeAdViewHolder2(inflate2);
    }

    public final void openDetail(int i) {
        String d = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecipeItem) recipes.get(i)).views));
        String str = "https://app-backend.example/" + activity.getString(R.string.hbrecipes2) + "/commoncodes/searchdetails4.php?id=" + ((RecipeItem) recipes.get(i)).id + "&lang=" + lang;
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("id", ((RecipeItem) recipes.get(i)).id);
        intent.putExtra("lang", lang);
        intent.putExtra("pageTitle", d);
        activity.startActivity(intent);
    }

    public final void loadInterstitial() {
        if (premiumFlag == 0) {
            a4.g_2 adRequest = new a4.g_2(new y2.s(6));
            Context context2 = activity;
            l4.a_2.load(context2, context2.getString(R.string.full_ad_unit_id), adRequest, new AdLoadCallback(this, 2));
        }
    }
}
