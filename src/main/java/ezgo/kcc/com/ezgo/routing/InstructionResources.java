package ezgo.kcc.com.ezgo.routing;

import android.content.res.Resources;

import ezgo.kcc.com.ezgo.R;

/**
 * Maps GraphHopper instruction sign codes to an arrow icon and a string. Both methods cover the
 * same fourteen signs, so a new sign must be added to both.
 */
public class InstructionResources {
  public static int iconForSign(int sign) {
    if (sign == 0) {
      return R.drawable.ic_arr_up;
    }

    if (sign == 4) {
      return R.drawable.ic_arr_destination_1;
    }

    if (sign == 6) {
      return R.drawable.ic_arr_use_roundabout;
    }

    if (sign == -6) {
      return R.drawable.ic_arr_exit_roundabout;
    }

    if (sign == -1) {
      return R.drawable.ic_arr_slight_left;
    }

    if (sign == -2) {
      return R.drawable.ic_arr_left;
    }

    if (sign == -3) {
      return R.drawable.ic_arr_sharp_left;
    }

    if (sign == -7) {
      return R.drawable.ic_arr_keep_left;
    }

    if (sign == -8) {
      return R.drawable.ic_arr_u_left;
    }

    if (sign == 1) {
      return R.drawable.ic_arr_slight_right;
    }

    if (sign == 2) {
      return R.drawable.ic_arr_right;
    }

    if (sign == 3) {
      return R.drawable.ic_arr_sharp_right;
    }

    if (sign == 7) {
      return R.drawable.ic_arr_keep_right;
    }

    if (sign == 8) {
      return R.drawable.ic_arr_u_right;
    }
    // Any sign not listed above gets the unknown arrow.
    return R.drawable.ic_arr_unknown;
  }

  /**
   * resources must be non-null, since it resolves the chosen string id.
   */
  public static String textForSign(int sign, Resources resources) {
    int id;

    if (sign == 0) {
      id = R.string.nav_instruction_continue;
    } else if (sign == 4) {
      id = R.string.nav_instruction_arrived;
    } else if (sign == 6) {
      id = R.string.nav_instruction_use_roundabout;
    } else if (sign == -6) {
      id = R.string.nav_instruction_leave_roundabout;
    } else if (sign == -1) {
      id = R.string.nav_instruction_slightly_left;
    } else if (sign == -2) {
      id = R.string.nav_instruction_left;
    } else if (sign == -3) {
      id = R.string.nav_instruction_sharply_left;
    } else if (sign == -7) {
      id = R.string.nav_instruction_keep_left;
    } else if (sign == -8) {
      id = R.string.nav_instruction_u_turn_left;
    } else if (sign == 1) {
      id = R.string.nav_instruction_slightly_right;
    } else if (sign == 2) {
      id = R.string.nav_instruction_right;
    } else if (sign == 3) {
      id = R.string.nav_instruction_sharply_right;
    } else if (sign == 7) {
      id = R.string.nav_instruction_keep_right;
    } else if (sign == 8) {
      id = R.string.nav_instruction_u_turn_right;
    } else {
      // Unlisted signs fall back to the check-route text.
      id = R.string.nav_instruction_check_route;
    }

    return resources.getString(id);
  }
}
