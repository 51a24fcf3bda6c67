/*
 * Serves many unrelated callback roles, from byte-stream reading and asset loading to menu
 * handling, content wrapping and pooling. The kind number and payload object chosen at
 * construction decide which role an instance plays. Methods that branch switch on kind; the rest
 * cast payload to the one type they need, so calling a method that does not match the payload
 * fails with ClassCastException. For example, the stream readers need an InputStream payload,
 * recycle needs a Queue and buildLoader needs an AssetManager. The payload field is public and
 * mutable.
 */
package imageload;

import actionbar.ToolbarCallback;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.e4_2;
import androidx.appcompat.widget.k4_2;
import androidx.appcompat.widget.q_2;
import androidx.work.impl.WorkDatabase;

import app.recipe.ui.ItemListAdapter;
import app.recipe.ui.NamedValue;
import app.recipe.ui.RecipeDatabase;
import app.recipe.ui.ShoppingListEntry;

import builders.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.ShoppinglistActivity;
import com.google.android.gms.internal.ads.zzamk;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzcbl;

import common.ValueTriple;

import component.Component;
import component.ComponentPart;
import component.ComponentState;

import content.PlatformContentInfo;

import entries.EntrySource;
import entries.StyleEntry;

import extraction.EntryInspector;

import factories.ComponentFactory;

import imageheader.ByteReader;
import imageheader.EndOfStreamException;

import inputs.Input;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Queue;

import app.recipe.ui.VideoNavItemListener;

import loaders.AssetLoader;
import loaders.BytesConverter;
import loaders.FetcherFactory;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;

import menu.MenuCallback;
import menu.MenuModel;

import pool.PoolEntry;

import popup.PopupHolder;

import providers.ValueProvider;


import supply.InstanceSupplier;

import text.CharTable;

import textviews.TextViewHelper;

import toolbar.ToolbarMenuListener;

import values.ValueHolder;

public final class MultiTypeHolder implements MenuCallback, EntryInspector, ValueProvider, LoaderFactory, FetcherFactory,
        BytesConverter, ByteReader, com.bumptech.glide.manager.n_2, ComponentFactory, zzamk {
    /**
     * Set by the constructor and never changed afterwards. The switches below use 3 and 4 for menu
     * handling, 21 for the resource class and 25 for toString, and the int constructor leaves
     * payload null only for 26.
     */
    public final int kind;
    public Object payload;

    public MultiTypeHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 11;
        // On SDK 25 and later the platform-backed content info is used; older versions fall back
        // to a ValueTriple holding the same three values.
        this.payload = Build.VERSION.SDK_INT >= 25?new PlatformContentInfo(uri, clipDescription, uri2):new ValueTriple(uri, clipDescription, uri2, 5, 0);
    }

    public MultiTypeHolder(TextView textView) {
        this.kind = 14;
        if(textView == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            this.payload = new TextViewHelper(textView);
        }
    }

    public MultiTypeHolder(WorkDatabase workDatabase) {
        this.kind = 16;
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.payload = workDatabase;
    }

    public MultiTypeHolder(EntrySource source) {
        this.kind = 6;
        this.payload = source;
    }

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        // Kind 26 keeps a null payload; every other kind gets an empty ArrayDeque, which recycle
        // then uses as its queue of free entries.
        if(kind != 26) {
            // reading the table makes sure its class is initialised first
            char[] table = CharTable.chars;
            this.payload = new ArrayDeque<>(0);
            return;
        }
        this.payload = null;
    }

    public MultiTypeHolder(Object value, int kind) {
        super();
        this.kind = kind;
        this.payload = value;
    }

    /**
     * Accepts only base64 image data URLs: the part before the first comma must end with ;base64,
     * so data:image/png;base64,AAAA decodes AAAA. Decoding uses the default flags, and malformed
     * base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if(!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        } else {
            int commaIndex = dataUrl.indexOf(44);
            if(commaIndex == -1) {
                throw new IllegalArgumentException("Missing comma in data URL.");
            } else if(!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
                throw new IllegalArgumentException("Not a base64 image data URL.");
            } else {
                return new ByteArrayInputStream(Base64.decode(dataUrl.substring(commaIndex + 1), 0));
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        // Kind 21 holders serve ByteBuffer data, the type wrapBuffer produces; all other kinds
        // serve InputStream.
        switch(this.kind) {
            case 21:
                return ByteBuffer.class;
        }

        return InputStream.class;
    }

    @Override
    public final long skipBytes(long count) throws IOException {
        if(count < 0L) {
            return 0L;
        } else {
            long remaining;
            long skipped;
            for(remaining = count; remaining > 0L; remaining -= skipped) {
                skipped = ((InputStream)this.payload).skip(remaining);
                // InputStream.skip may return 0 before the end, so a single read decides: end of
                // stream stops the loop, otherwise the byte read counts as one skipped. Example:
                // asking for 10 with 4 bytes left skips 4, then the read returns -1 and the method
                // returns 4.
                if(skipped <= 0L) {
                    if(((InputStream)this.payload).read() == -1) {
                        break;
                    }

                    skipped = 1L;
                }
            }

            return count - remaining;
        }
    }

    @Override
    public final short readShort() throws IOException {
        // Reads one byte, 0 to 255, and fails with EndOfStreamException at the end instead of
        // returning -1.
        int value = ((InputStream)this.payload).read();
        if(value == -1) {
            throw new EndOfStreamException();
        } else {
            return (short)value;
        }
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Combines two single-byte reads with the first as the high byte, so bytes 0x12 then 0x34
        // give 0x1234.
        return this.readShort() << 8 | this.readShort();
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        Integer recipeId = null;
        // Kind 3 relays to the action menu view's listener, kind 4 handles the shopping list
        // popup, and any other kind relays to the Toolbar payload's menu callback.
        switch(this.kind) {
            case 3: {
                q_2 clickListener = ((ActionMenuView)this.payload).G;
                // Without a listener the item is not handled; otherwise the toolbar's item-click
                // callback decides, and false is returned when that callback is absent or
                // declines.
                if(clickListener != null) {
                    ToolbarMenuListener menuListener = (ToolbarMenuListener)clickListener;
                    Iterator iterator = ((Toolbar)menuListener.target).M.b.iterator();
                    if(iterator.hasNext()) {
                        d_2.y(iterator.next());
                        throw null;
                    }

                    e4_2 itemClickListener = ((Toolbar)menuListener.target).O;
                    if((itemClickListener != null?((ToolbarCallback)itemClickListener).host.b.onMenuItemSelected(0, item):false)) {
                        return true;
                    }
                }

                return false;
            }
            case 4: {
                // The popup's listener carries the list adapter and the row position used by every
                // action below.
                VideoNavItemListener listener = (VideoNavItemListener)((PopupHolder)this.payload).listener;
                if(listener == null) {
                    return false;
                }

                ItemListAdapter adapter = (ItemListAdapter)listener.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int itemId = item.getItemId();
                int position = listener.position;
                Context context = adapter.context;
                Activity activity = adapter.activity;
                ArrayList items = adapter.items;
                // View: the entry's id is parsed as an integer, so a non-numeric id throws
                // NumberFormatException. Id "1" opens nothing. Ids above 100000 open
                // DetailActivity with a URL, id, language and title; ids below it open
                // MyRecipeDetailActivity marked as coming from home.
                if(itemId == R.id.view) {
                    String id = ((ShoppingListEntry)items.get(position)).first;
                    if(id != null) {
                        recipeId = Integer.parseInt(id);
                    }

                    if(!Intrinsics.areEqual(((ShoppingListEntry)items.get(position)).first, "1")) {
                        Intrinsics.checkNotNull(recipeId);
                        if(recipeId.intValue() > 100000) {
                            String folder = activity.getString(R.string.hbrecipes2);
                            String detailId = ((ShoppingListEntry)items.get(position)).first;
                            String lang = adapter.lang;
                            String url = "https://cookingsite.example/" + folder
                                    + "/commoncodes/searchdetails4.php?id=" + detailId + "&lang=" + lang;
                            Intent intent = new Intent(activity, DetailActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("id", ((ShoppingListEntry)items.get(position)).first);
                            intent.putExtra("lang", lang);
                            intent.putExtra("pageTitle", ((ShoppingListEntry)items.get(position)).second);
                            activity.startActivity(intent);
                            return false;
                        }
                    }

                    if(!Intrinsics.areEqual(((ShoppingListEntry)items.get(position)).first, "1")) {
                        Intrinsics.checkNotNull(recipeId);
                        if(recipeId.intValue() < 100000) {
                            String url = "https://cookingsite.example/" + context.getString(R.string.hbrecipes2)
                                    + "/commoncodes/myrecipedetail2.php?id=" + ((ShoppingListEntry)items.get(position)).first;
                            Intent intent = new Intent(activity, MyRecipeDetailActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("id", ((ShoppingListEntry)items.get(position)).first);
                            intent.putExtra("pageTitle", ((ShoppingListEntry)items.get(position)).second);
                            intent.putExtra("frompage", "home");
                            activity.startActivity(intent);
                        }
                    }

                    return false;
                }

                Object database = adapter.database;
                // Share: the text is a title, a rule line, then each ingredient value followed by
                // a blank line, then the share message and store address. Id "1" takes the
                // personal shopping list title instead of the entry's name.
                if(itemId == R.id.share) {
                    String title;
                    if(Intrinsics.areEqual(((ShoppingListEntry)items.get(position)).first, "1")) {
                        title = context.getString(R.string.personal_shopping_list);
                        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.personal_shopping_list)");
                    } else {
                        title = String.valueOf(((ShoppingListEntry)items.get(position)).second);
                    }

                    String text = title.concat("\n_________\n\n");
                    ArrayList ingredients = ((RecipeDatabase)database).getShoppingIngredients(String.valueOf(((ShoppingListEntry)items.get(position)).first));
                    int size = ingredients.size();

                    for(int i = 0; i < size; i++) {
                        text = new StringBuilder().append(text).append(((NamedValue)ingredients.get(i)).value).append("\n\n").toString();
                    }

                    String message = StringBuilders.startWith(text, "\n\n").append(context.getString(R.string.sharemsg))
                            .append("\nhttps://play.google.com/store/apps/details?id=")
                            .append(context.getString(R.string.packagename)).toString();
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.TEXT", message);
                    context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_via)));
                } else if(itemId == R.id.delete) {
                    SQLiteOpenHelper helper = (RecipeDatabase)database;
                    String[] whereArgs = {String.valueOf(((ShoppingListEntry)items.get(position)).first)};
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    writableDatabase.delete("shoppinglist", "id = ?", whereArgs);
                    writableDatabase.close();
                    activity.finish();
                    activity.startActivity(new Intent(activity, ShoppinglistActivity.class));
                }

                // Every kind 4 path returns false, reporting the item as not handled.
                return false;
            }
        }

        // Other kinds expect a Toolbar payload and report the item handled only when its menu
        // callback exists and returns true.
        MenuCallback callback = ((Toolbar)this.payload).U;
        return callback != null && callback.onMenuItemSelected(menu, item);
    }

    @Override
    public final int readFully(int count, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        // Loops because one read may return fewer bytes than asked: a count of 8 served as 5 then
        // 3 returns 8, while 5 then end of stream returns 5.
        for(; total < count; total += read) {
            read = ((InputStream)this.payload).read(buffer, total, count - total);
            if(read == -1) {
                break;
            }
        }

        // Only a stream already at its end, with nothing read, is an error; a zero count returns 0
        // without reading.
        if(total == 0 && read == -1) {
            throw new EndOfStreamException();
        }

        return total;
    }

    @Override
    public final Object get() {
        // The payload supplies a Context on request; its package name is returned, and a null name
        // is rejected because a provider method here may not return null.
        String packageName = ((Context)((InstanceSupplier)this.payload).get()).getPackageName();
        if(packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return packageName;
    }

    @Override
    public final Object createComponent() {
        // Builds a Component from the seven values held by the payload, cast in order to four
        // Inputs, a part, a state and a value holder.
        return new Component((Input)((k4_2)this.payload).a, (Input)((k4_2)this.payload).b, (Input)((k4_2)this.payload).c, (Input)((k4_2)this.payload).d, (ComponentPart)((k4_2)this.payload).e, (ComponentState)((k4_2)this.payload).f, (ValueHolder)((k4_2)this.payload).g);
    }

    @Override
    public final int getFlags(Object entry) {
        // The entry must be a StyleEntry; flags here and cached below are read straight from its
        // fields.
        return ((StyleEntry)entry).flags;
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createFileFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    @Override
    public final boolean isCached(Object entry) {
        return ((StyleEntry)entry).cached;
    }

    @Override
    public final void onPrepareMenu(MenuModel menu) {
        // Mirrors onMenuItemSelected: kind 3 relays to the action menu view's callback, kind 4
        // does nothing, and other kinds work on the Toolbar payload.
        switch(this.kind) {
            case 3: {
                MenuCallback callback = ((ActionMenuView)this.payload).B;
                if(callback != null) {
                    callback.onPrepareMenu(menu);
                }

                return;
            }
            case 4: {
                return;
            }
        }

        androidx.appcompat.widget.n_2 presenter = ((Toolbar)this.payload).a.z;
        int showing = presenter == null || !presenter.f()?0:1;
        if(showing == 0) {
            Iterator iterator = ((Toolbar)this.payload).M.b.iterator();
            if(iterator.hasNext()) {
                d_2.y(iterator.next());
                throw null;
            }
        }

        // The toolbar's menu callback, when set, prepares the menu last.
        MenuCallback callback = ((Toolbar)this.payload).U;
        if(callback != null) {
            callback.onPrepareMenu(menu);
        }
    }

    @Override
    public final Object wrapBuffer(byte[] bytes) {
        // ByteBuffer.wrap does not copy, so later changes to the array show through the buffer.
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Clears key and value so pooled entries hold no references, then offers the entry back to the
     * payload queue. The method is synchronized on this holder because ArrayDeque does no locking
     * of its own.
     */
    public final synchronized void recycle(PoolEntry entry) {
        entry.key = null;
        entry.value = null;
        ((Queue)this.payload).offer(entry);
    }

    @Override
    public final String toString() {
        switch(this.kind) {
            case 25: {
                // Kind 25 appends the held fragment to the default description.
                return super.toString() + "{fragment=" + (com.bumptech.glide.manager.u_2)this.payload + "}";
            }
        }

        return super.toString();
    }

    @Override
    public final Loader buildLoader(LoaderRegistry registry) {
        // Also passes this holder, which implements FetcherFactory through createFileFetcher.
        return new AssetLoader((AssetManager)this.payload, this);
    }

    @Override
    public final void zza(zzamp response) {
        ((zzcbl)this.payload).zzd(response);
    }
}
