/*
 * Maps a GraphHopper instruction sign code to a drawable arrow and to a localized instruction
 * string from the app's resources. Both methods test the sign against the same fourteen
 * Instruction constants in the same order. Any other code falls back to a default.
 */
package ezgo.kcc.com.ezgo.routing;

import android.content.res.Resources;

import com.graphhopper.util.Instruction;

import ezgo.kcc.com.ezgo.R;

public class InstructionResources {
  /**
   * Returns the drawable id of the first constant equal to sign. A sign handled here should also
   * be handled in textForSign, or icon and text stop matching.
   */
  public static int iconForSign(int sign) {
    if (sign == Instruction.CONTINUE_ON_STREET) {
      return R.drawable.ic_arr_up;
    }

    if (sign == Instruction.FINISH) {
      return R.drawable.ic_arr_destination_1;
    }

    if (sign == Instruction.USE_ROUNDABOUT) {
      return R.drawable.ic_arr_use_roundabout;
    }

    if (sign == Instruction.LEAVE_ROUNDABOUT) {
      return R.drawable.ic_arr_exit_roundabout;
    }

    if (sign == Instruction.TURN_SLIGHT_LEFT) {
      return R.drawable.ic_arr_slight_left;
    }

    if (sign == Instruction.TURN_LEFT) {
      return R.drawable.ic_arr_left;
    }

    if (sign == Instruction.TURN_SHARP_LEFT) {
      return R.drawable.ic_arr_sharp_left;
    }

    if (sign == Instruction.KEEP_LEFT) {
      return R.drawable.ic_arr_keep_left;
    }

    if (sign == Instruction.U_TURN_LEFT) {
      return R.drawable.ic_arr_u_left;
    }

    if (sign == Instruction.TURN_SLIGHT_RIGHT) {
      return R.drawable.ic_arr_slight_right;
    }

    if (sign == Instruction.TURN_RIGHT) {
      return R.drawable.ic_arr_right;
    }

    if (sign == Instruction.TURN_SHARP_RIGHT) {
      return R.drawable.ic_arr_sharp_right;
    }

    if (sign == Instruction.KEEP_RIGHT) {
      return R.drawable.ic_arr_keep_right;
    }

    if (sign == Instruction.U_TURN_RIGHT) {
      return R.drawable.ic_arr_u_right;
    }
    // Any sign not matched above, for example an unknown code, gets the generic unknown arrow.
    return R.drawable.ic_arr_unknown;
  }

  /**
   * Chooses a string resource id with the same comparisons as iconForSign, then resolves it once
   * at the end. The text therefore follows the locale and configuration of the given Resources
   * object.
   */
  public static String textForSign(int sign, Resources resources) {
    int id;

    if (sign == Instruction.CONTINUE_ON_STREET) {
      id = R.string.nav_instruction_continue;
    } else if (sign == Instruction.FINISH) {
      id = R.string.nav_instruction_arrived;
    } else if (sign == Instruction.USE_ROUNDABOUT) {
      id = R.string.nav_instruction_use_roundabout;
    } else if (sign == Instruction.LEAVE_ROUNDABOUT) {
      id = R.string.nav_instruction_leave_roundabout;
    } else if (sign == Instruction.TURN_SLIGHT_LEFT) {
      id = R.string.nav_instruction_slightly_left;
    } else if (sign == Instruction.TURN_LEFT) {
      id = R.string.nav_instruction_left;
    } else if (sign == Instruction.TURN_SHARP_LEFT) {
      id = R.string.nav_instruction_sharply_left;
    } else if (sign == Instruction.KEEP_LEFT) {
      id = R.string.nav_instruction_keep_left;
    } else if (sign == Instruction.U_TURN_LEFT) {
      id = R.string.nav_instruction_u_turn_left;
    } else if (sign == Instruction.TURN_SLIGHT_RIGHT) {
      id = R.string.nav_instruction_slightly_right;
    } else if (sign == Instruction.TURN_RIGHT) {
      id = R.string.nav_instruction_right;
    } else if (sign == Instruction.TURN_SHARP_RIGHT) {
      id = R.string.nav_instruction_sharply_right;
    } else if (sign == Instruction.KEEP_RIGHT) {
      id = R.string.nav_instruction_keep_right;
    } else if (sign == Instruction.U_TURN_RIGHT) {
      id = R.string.nav_instruction_u_turn_right;
    } else {
      // Unmatched signs fall back to the check-route string, so the caller always receives some
      // text.
      id = R.string.nav_instruction_check_route;
    }

    // resources must not be null, or this call throws a NullPointerException.
    return resources.getString(id);
  }
}
