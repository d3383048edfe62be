/*
 * Builds one of six alert dialogs, picked by the integer under "RouteSelectionDialog.ID" in the
 * fragment arguments. Types 0, 1, 2 and 5 show a single-choice list whose clicks only move
 * selectedIndex; nothing is reported until a button is pressed. Types 0 to 2 then report through
 * the RouteActionListener, and types 4 and 5 through the OptionChosenListener. Type 3 holds a
 * slider that saves a preference on every change. The listener a type uses must be set before the
 * user presses its buttons, since the click handlers call it without a null check.
 */
package ezgo.kcc.com.ezgo.routing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

public class RouteSelectionDialog extends DialogFragment {

    /**
     * Receives the chosen list position for types 0 to 2; setRouteListener must have set it first.
     */
    private RouteActionListener routeListener;
    /**
     * List position currently ticked; first loaded from the arguments, or from the current
     * language for type 5.
     */
    private int selectedIndex = 0;
    /**
     * Set by the type 5 list once the user ticks a different item; the OK button saves and
     * notifies only when this is true.
     */
    private boolean languageChanged = false;

    /**
     * Sets the callback used by types 4 and 5.
     */
    public void setSelectionListener(
            OptionChosenListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Sets the callback used by types 0, 1 and 2.
     */
    public void setRouteListener(RouteActionListener listener) {
        this.routeListener = listener;
    }

    /**
     * Stays null unless setSelectionListener was called; the type 4 and 5 buttons call it
     * directly.
     */
    private OptionChosenListener selectionListener;

    /**
     * Builds the dialog by type and returns it; an ID outside 0 to 5 leaves alertDialog null, and
     * null is what is returned.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog alertDialog = null;
        // The fragment must have been given arguments, because the bundle is read here without a
        // null check.
        Bundle bundle = getArguments();
        String title = bundle.getString("RouteSelectionDialog.Title");
        String[] messages = bundle.getStringArray("RouteSelectionDialog.Message");

        // Preselects this list position; it defaults to 0 when the key is absent.
        selectedIndex = bundle.getInt("RouteSelectionDialog.Index", 0);
        // Defaults to 0, the route choice dialog, when no ID is given.
        int dialogType = bundle.getInt("RouteSelectionDialog.ID", 0);
        // Only types 4 and 5 use this icon; the other types set a fixed drawable.
        int iconId = bundle.getInt("RouteSelectionDialog.IMAGE", R.mipmap.ic_launcher_round);

        // Type 0 offers a route from messages with Go, Cancel and Simulate buttons.
        if (dialogType == 0) {
            alertDialog = new AlertDialog.Builder(getActivity()).setIcon(R.drawable.ic_double_directions_black)
                    .setTitle(title)
                    .setPositiveButton(getResources().getString(R.string.route_selection_go)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Go reports the ticked route with simulation mode off.
                                    routeListener.onRouteChosen(selectedIndex, false);
                                    dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel closes the dialog without calling any listener.
                                    dismiss();
                                }
                            })
                    .setNeutralButton(getResources().getString(R.string.route_selection_simulate),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Simulate reports the same ticked route but with simulation
                                    // mode on.
                                    routeListener.onRouteChosen(selectedIndex, true);
                                    dismiss();
                                }
                            })
                    .setSingleChoiceItems(messages, selectedIndex,
                            new DialogInterface.OnClickListener() {
                                // Only records the tick; the choice reaches the listener when Go
                                // or Simulate is pressed.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (selectedIndex != i)
                                        selectedIndex = i;
                                }
                            }).create();
        }
        else if(dialogType == 1)
        {
            // Type 1 is the same list without Simulate, and OK reports the ticked item with
            // simulation off.
            alertDialog = new AlertDialog.Builder(getActivity()).setIcon(R.drawable.ic_start_and_finish)
                    .setTitle(title)
                    .setPositiveButton(getResources().getString(R.string.ok)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    routeListener.onRouteChosen(selectedIndex, false);
                                    dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // As in type 0, cancelling reports nothing.
                                    dismiss();
                                }
                            })
                    .setSingleChoiceItems(messages, selectedIndex,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (selectedIndex != i)
                                        selectedIndex = i;
                                }
                            }).create();
        }else if(dialogType == 2)
        {
            // Type 2 differs from type 1 in its cancel button, which still reports a choice.
            alertDialog = new AlertDialog.Builder(getActivity()).setIcon(R.drawable.ic_translate)
                    .setTitle(title)
                    .setPositiveButton(getResources().getString(R.string.ok)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    routeListener.onRouteChosen(selectedIndex, false);
                                    dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel reports position 0 rather than the ticked one, so the
                                    // listener always hears back from this dialog.
                                    routeListener.onRouteChosen(0,false);
                                    dismiss();
                                }
                            })
                    .setSingleChoiceItems(messages, selectedIndex,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (selectedIndex != i)
                                        selectedIndex = i;
                                }
                            }).create();
        }
        else if(dialogType == 3)
        {
            // Type 3 builds a vertical layout holding a number label above a seek bar that sets
            // the stored maximum number of routes.
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            final TextView label = new TextView(getActivity());
            label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            label.setTextSize(18);
            // This text is replaced with the stored value once it has been read below.
            label.setText("3");
            label.setPadding(10,10,10,10);
            // setTextAlignment exists only from API 17, so older devices keep the default
            // alignment.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }


            final SeekBar seekBar = new SeekBar(getActivity());
            // Replaces the padding set above, so only these values take effect.
            label.setPadding(5,0,5, 5);
            // Reads the saved limit, or 3 when none has been stored yet.
            int maxRoutes = getActivity().getSharedPreferences("ezgo", Context.MODE_PRIVATE).getInt("route_max_routes", 3);

            // Bounds the slider at 10; the lower bound of 1 is set below or enforced in the
            // listener.
            seekBar.setMax(10);
            seekBar.setProgress(maxRoutes);
            label.setText(maxRoutes + "");

            // setMin exists only from API 26; below that the slider can reach 0, and the listener
            // pushes it back up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBar.setMin(1);
            }
            layout.addView(label);
            layout.addView(seekBar);


            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // On older devices a drag to 0 is moved back to 1, so the label and the saved
                    // value never go below 1.
                    if(progress < 1)
                        seekBar.setProgress(1);
                    // Reads the slider again instead of using progress, so after the clamp the
                    // label shows 1, not 0.
                    label.setText(seekBar.getProgress() + "");
                    // Saves on every move, so the value is already stored before OK or Cancel is
                    // pressed.
                    getActivity().getSharedPreferences("ezgo", Context.MODE_PRIVATE).edit().putInt("route_max_routes", seekBar.getProgress()).apply();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });

            // Type 3's buttons only close the dialog; because the slider saves as it moves, Cancel
            // does not undo a change.
            alertDialog = new AlertDialog.Builder(getActivity()).setIcon(R.drawable.ic_start_and_finish)
                    .setTitle(title)
                    .setPositiveButton(getResources().getString(R.string.ok)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                }
                            }).setView(layout).create();

        }
        else if(dialogType == 4)
        {
            // Type 4 is a plain message dialog; messages must hold at least three entries: the
            // message, then the OK label, then the Cancel label.
            alertDialog = new AlertDialog.Builder(getActivity())
                .setIcon(iconId)
                .setTitle(title)
                .setMessage(messages[0])
                .setPositiveButton(messages[1],
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which here is the positive-button constant of DialogInterface,
                                // not a list position.
                                selectionListener.onOptionChosen(which);
                                dismiss();
                            }
                        })

                .setNegativeButton(messages[2],
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        }).create();

        }

        else if(dialogType == 5) {
            // Type 5 maps the current language code to a list position, so messages must list the
            // languages in this order; an unmatched code keeps the index from the arguments.
            if(V2_BasedMapActivity.language.equals(""))
            {
                selectedIndex = 0;
            }
            else if(V2_BasedMapActivity.language.equals("mm"))
            {
                selectedIndex = 1;
            }
            else if(V2_BasedMapActivity.language.equals("my"))
            {
                selectedIndex = 2;
            }
            else if(V2_BasedMapActivity.language.equals("en"))
            {
                selectedIndex = 3;
            }
            else if(V2_BasedMapActivity.language.equals("ja"))
            {
                selectedIndex = 4;
            }
            else if(V2_BasedMapActivity.language.equals("th"))
            {
                selectedIndex = 5;
            }
            else if(V2_BasedMapActivity.language.equals("ko"))
            {
                selectedIndex = 6;
            }
            else if(V2_BasedMapActivity.language.equals("zh-rCN"))
            {
                selectedIndex = 7;
            }
            else if(V2_BasedMapActivity.language.equals("zh-rTW"))
            {
                selectedIndex = 8;
            }
            // The buttons of type 5 use fixed English labels rather than string resources.
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setIcon(iconId)
                    .setTitle(title)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Turns the ticked position back into a language code; the
                                    // order must match the mapping above.
                                    if (selectedIndex == 0)
                                        V2_BasedMapActivity.language = "";
                                    else if (selectedIndex == 1)
                                        V2_BasedMapActivity.language = "mm";
                                    else if (selectedIndex == 2)
                                        V2_BasedMapActivity.language = "my";
                                    else if (selectedIndex == 3)
                                        V2_BasedMapActivity.language = "en";
                                    else if (selectedIndex == 4)
                                        V2_BasedMapActivity.language = "ja";
                                    else if (selectedIndex == 5)
                                        V2_BasedMapActivity.language = "th";
                                    else if (selectedIndex == 6)
                                        V2_BasedMapActivity.language = "ko";
                                    else if (selectedIndex == 7)
                                        V2_BasedMapActivity.language = "zh-rCN";
                                    else if (selectedIndex == 8)
                                        V2_BasedMapActivity.language = "zh-rTW";

                                    // When no different item was ticked, OK only closes the
                                    // dialog: nothing is saved and the listener is not called.
                                    if(languageChanged) {
                                        // The map language follows the interface language, and
                                        // both are stored under separate preference keys.
                                        V2_BasedMapActivity.mapLanguage = V2_BasedMapActivity.language;
                                        getActivity().getSharedPreferences("ezgo", Context.MODE_PRIVATE).edit().putString("language", V2_BasedMapActivity.language).apply();
                                        getActivity().getSharedPreferences("ezgo", Context.MODE_PRIVATE).edit().putString("lang_map", V2_BasedMapActivity.mapLanguage).apply();
                                        // which is the positive-button constant, the same value
                                        // type 4 reports.
                                        selectionListener.onOptionChosen(which);
                                    }
                                    dismiss();
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                }
                            })
                    .setSingleChoiceItems(messages, selectedIndex,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The flag stays true even if the user later ticks the first
                                    // item again.
                                    if (selectedIndex != i) {
                                        selectedIndex = i;
                                        languageChanged = true;
                                    }
                                }
                            }).create();

        }
        // May be null for an unknown type, as noted at the top of this method.
        return alertDialog;
    }

    /**
     * Callback for types 4 and 5; it receives the button constant, not a list index.
     */
    public interface OptionChosenListener {
        void onOptionChosen(int i);
    }

    /**
     * Callback for types 0 to 2; simulationMode is true only for the Simulate button.
     */
    public interface RouteActionListener {
        void onRouteChosen(int i, boolean simulationMode);
    }
}
