/*
 * Routes a click to one of three behaviors, chosen by the kind that the constructor fixes: calling
 * a named public handler method found on the view's context chain, applying a sort option picked
 * by radio button, or acting on a feedback or rate dialog choice. The five fields mean different
 * things for each kind, so each branch casts them to the types its constructor stored. For kind 0,
 * the resolved Method and its receiver context are cached in state and receiver on the first
 * click, so later clicks skip the lookup.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import app.files.FileListAdapter;
import app.files.RateDialogManager;

import com.tormerio.pdreader.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sort.ComparatorFactory;

public final class ClickHandler implements View.OnClickListener {
   // 0: android:onClick handler, 1: sort option, 2: feedback / rate dialog
   public final int kind;
   /**
    * Typed as KeyEvent.Callback because both View and Dialog implement it: kinds 0 and 1 store a
    * View (a RadioButton for kind 1), and kind 2 stores the Dialog.
    */
   public final KeyEvent.Callback view;
   /**
    * Kind 0: the handler method name; kind 1: the list of files to sort; kind 2: the text that
    * identifies the feedback button.
    */
   public final Object data;
   /**
    * kind 0: the context declaring the method; 1: the DocumentHelper; 2: the RateDialogManager.
    */
   public Object receiver;
   /**
    * Kind 0: the cached Method, null until the first click resolves it; kind 1: the
    * FileListAdapter; kind 2: the Button whose text is compared.
    */
   public Object state;

   /**
    * Builds a kind 0 handler; receiver and state stay null until onClick resolves the method.
    */
   public ClickHandler(View view, String methodName) {
      this.kind = 0;
      this.view = view;
      this.data = methodName;
   }

   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0:
            findMethod: {
               // The lookup runs only while nothing is cached; a successful lookup sets state and
               // receiver together, so the invoke below can rely on both.
               if ((Method) this.state == null) {
                  // Walk up the context chain to find the public handler method named by the attribute
                  View target = (View) view;
                  Context context = target.getContext();
                  while (context != null) {
                     try {
                        // A restricted context is not searched, but the walk still descends into
                        // its base context.
                        if (!context.isRestricted()) {
                           // getMethod sees only public methods, inherited ones included, that
                           // take a single View parameter; a missing method throws
                           // NoSuchMethodException, which is caught below.
                           Method method = context.getClass().getMethod((String) data, View.class);
                           if (method != null) {
                              this.state = method;
                              this.receiver = context;
                              // Leaving the labelled block skips the exception thrown after the
                              // loop.
                              break findMethod;
                           }
                        }
                     } catch (NoSuchMethodException e) {
                        // not declared here, try the base context
                     }
                     if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                     }
                     // A context that is not a wrapper has no base to try, so the walk ends here.
                     context = null;
                  }
                  // Reached when no context in the chain declares the method. The id name is added
                  // only for views that have an id.
                  int id = target.getId();
                  String idText = id == View.NO_ID ? ""
                          : " with id '" + target.getContext().getResources().getResourceEntryName(id) + "'";
                  throw new IllegalStateException("Could not find method " + (String) data
                          + "(View) in a parent or ancestor Context for android:onClick attribute defined on view "
                          + String.valueOf(target.getClass()) + idText);
               }
            }
            // The clicked view v, not the stored view, is passed to the handler; an exception
            // thrown inside the handler arrives wrapped as InvocationTargetException.
            try {
               ((Method) this.state).invoke((Context) this.receiver, v);
               return;
            } catch (IllegalAccessException e) {
               throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
               throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
         // Kind 1 keeps a single radio checked by hand: it unchecks the previously selected one,
         // which must already be non-null, then checks and records this one.
         case 1:
            {
               ((DocumentHelper) this.receiver).selectedRadio.setChecked(false);
               DocumentHelper selection = (DocumentHelper) this.receiver;
               CompoundButton button = (RadioButton) view;
               selection.selectedRadio = button;
               button.setChecked(true);
               DocumentHelper current = (DocumentHelper) this.receiver;
               List list = (List) data;
               FileListAdapter adapter = (FileListAdapter) this.state;
               // The newly selected id picks the comparator and the key saved as the sort order;
               // for example, tapping date_d sorts with ComparatorFactory(4) and saves "date_d".
               // An id outside the six leaves the list in its current order and saves nothing, but
               // the adapter is still refreshed.
               int id = current.selectedRadio.getId();
               RateDialogManager preferences;
               String order;
               if (id == R.id.name_a) {
                  Collections.sort(list, new ComparatorFactory(5));
                  preferences = (RateDialogManager) current.preferences;
                  order = "name_a";
                  preferences.saveSortOrder(order);
               } else if (id == R.id.name_d) {
                  Collections.sort(list, new ComparatorFactory(6));
                  preferences = (RateDialogManager) current.preferences;
                  order = "name_d";
                  preferences.saveSortOrder(order);
               } else if (id == R.id.date_a) {
                  Collections.sort(list, new ComparatorFactory(3));
                  preferences = (RateDialogManager) current.preferences;
                  order = "date_a";
                  preferences.saveSortOrder(order);
               } else if (id == R.id.date_d) {
                  Collections.sort(list, new ComparatorFactory(4));
                  preferences = (RateDialogManager) current.preferences;
                  order = "date_d";
                  preferences.saveSortOrder(order);
               } else if (id == R.id.size_a) {
                  Collections.sort(list, new ComparatorFactory(7));
                  preferences = (RateDialogManager) current.preferences;
                  order = "size_a";
                  preferences.saveSortOrder(order);
               } else if (id == R.id.size_d) {
                  Collections.sort(list, new ComparatorFactory(8));
                  preferences = (RateDialogManager) current.preferences;
                  order = "size_d";
                  preferences.saveSortOrder(order);
               }
               // The adapter gets a new ArrayList filled from the sorted list rather than the list
               // itself, so later sorts of list do not reorder the adapter's files until the next
               // click fills a new copy.
               ArrayList items = new ArrayList<>();
               adapter.files = items;
               items.addAll(list);
               adapter.refresh();
               return;
            }
         // Kind 2 dismisses the dialog first, then branches on the stored button's text rather
         // than on which view was clicked: if the text equals data, a feedback email is composed;
         // otherwise the store page is opened.
         default:
            ((Dialog) view).dismiss();
            if (((Button) this.state).getText().toString().equals((String) data)) {
               Context context = ((RateDialogManager) this.receiver).context;
               String subject = "Feedback: " + context.getApplicationContext().getString(R.string.app_name);
               Intent intent = new Intent("android.intent.action.SENDTO");
               intent.setData(Uri.parse("mailto:"));
               intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
               intent.putExtra("android.intent.extra.SUBJECT", subject);
               // The activity is started only when some activity resolves the mailto intent, which
               // avoids ActivityNotFoundException on devices with no mail app.
               if (intent.resolveActivity(context.getPackageManager()) != null) {
                  context.startActivity(intent);
               }
            } else {
               RateDialogManager manager = (RateDialogManager) this.receiver;
               Context context = manager.context;
               String storeUrl = "https://play.google.com/store/apps/details?id="
                       + context.getApplicationContext().getPackageName();
               NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                       .getActiveNetworkInfo();
               // The rated flag is written only when the store page is launched with a network
               // present, and commit writes it synchronously; with no network, only a toast is
               // shown.
               if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                  context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl)));
                  (manager.editor = manager.preferences.edit()).putBoolean("rated_us", true);
                  manager.editor.commit();
               } else {
                  Toast.makeText(context, context.getResources().getString(R.string.connectionfail), Toast.LENGTH_SHORT).show();
               }
            }
            return;
      }
   }

   /**
    * Builds a kind 2 handler for the rate dialog.
    */
   public ClickHandler(RateDialogManager manager, Dialog dialog, Button button, String feedbackText) {
      this.kind = 2;
      this.receiver = manager;
      this.view = dialog;
      this.state = button;
      this.data = feedbackText;
   }

   /**
    * Builds a kind 1 handler; the list is sorted in place on each click.
    */
   public ClickHandler(DocumentHelper selection, RadioButton button, ArrayList list, FileListAdapter adapter) {
      this.kind = 1;
      this.receiver = selection;
      this.view = button;
      this.data = list;
      this.state = adapter;
   }
}
