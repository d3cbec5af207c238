/*
 * Declares four protobuf-style enums of ad event actions. Each maps its named constants to wire
 * numbers and adds an UNRECOGNIZED constant holding -1, whose number getNumber refuses to report.
 * A static descriptor is built alongside them at class load. The enums share no state and need no
 * call order.
 */
package adconfig;

import com.google.protobuf.l0_2;
import com.google.protobuf.r_2;

public final class AdsEventProto {

  /**
   * Initialization progress steps numbered 0 to 3, where each number equals the constant's
   * ordinal.
   */
  public enum InitializationAction
      implements l0_2.c_2 {
    /**
     * <code>INITIALIZATION_ACTION_UNKNOWN = 0;</code>
     */
    INITIALIZATION_ACTION_UNKNOWN(0),
    /**
     * <code>INITIALIZATION_ACTION_INITIALIZE_CALLED = 1;</code>
     */
    INITIALIZATION_ACTION_INITIALIZE_CALLED(1),
    /**
     * <code>INITIALIZATION_ACTION_INITIALIZE_SUCCESS = 2;</code>
     */
    INITIALIZATION_ACTION_INITIALIZE_SUCCESS(2),
    /**
     * <code>INITIALIZATION_ACTION_INITIALIZE_FAILED = 3;</code>
     */
    INITIALIZATION_ACTION_INITIALIZE_FAILED(3),
    /**
     * Declared last so that the named constants keep ordinals equal to their numbers; its own
     * ordinal is 4 while its value is -1.
     */
    UNRECOGNIZED(-1),
    ;

    static {
      // The return value is discarded; the call runs during class initialization, after every
      // constant above is constructed.
      values();
    }

    @Override
    public final int getNumber() {
      // This guard makes UNRECOGNIZED.getNumber() throw, while
      // INITIALIZATION_ACTION_INITIALIZE_FAILED.getNumber(), for example, returns 3.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Public and final, so reading UNRECOGNIZED.value directly yields -1 without the exception
     * that getNumber raises.
     */
    public final int value;

    InitializationAction(int value) {
      this.value = value;
    }
  }

  /**
   * Ad unit lifecycle steps numbered 0 to 5, following the same UNRECOGNIZED, static block and
   * getNumber pattern as above.
   */
  public enum AdUnitAction
      implements l0_2.c_2 {
    /**
     * <code>AD_UNIT_ACTION_UNKNOWN = 0;</code>
     */
    AD_UNIT_ACTION_UNKNOWN(0),
    /**
     * <code>AD_UNIT_ACTION_LOAD_CALLED = 1;</code>
     */
    AD_UNIT_ACTION_LOAD_CALLED(1),
    /**
     * <code>AD_UNIT_ACTION_SHOW_CALLED = 2;</code>
     */
    AD_UNIT_ACTION_SHOW_CALLED(2),
    /**
     * <code>AD_UNIT_ACTION_CONFIGURATION_REQUESTED = 3;</code>
     */
    AD_UNIT_ACTION_CONFIGURATION_REQUESTED(3),
    /**
     * <code>AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS = 4;</code>
     */
    AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS(4),
    /**
     * <code>AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED = 5;</code>
     */
    AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED(5),
    UNRECOGNIZED(-1),
    ;

    static {
      values();
    }

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public final int value;

    AdUnitAction(int value) {
      this.value = value;
    }
  }

  /**
   * Waterfall steps numbered 0 to 2, the smallest of the four enums.
   */
  public enum WaterfallAction
      implements l0_2.c_2 {
    /**
     * <code>WATERFALL_ACTION_UNKNOWN = 0;</code>
     */
    WATERFALL_ACTION_UNKNOWN(0),
    /**
     * <code>WATERFALL_ACTION_AD_REQUESTED = 1;</code>
     */
    WATERFALL_ACTION_AD_REQUESTED(1),
    /**
     * <code>WATERFALL_ACTION_AD_REQUEST_FAILED = 2;</code>
     */
    WATERFALL_ACTION_AD_REQUEST_FAILED(2),
    UNRECOGNIZED(-1),
    ;

    static {
      values();
    }

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public final int value;

    WaterfallAction(int value) {
      this.value = value;
    }
  }

  /**
   * Nine named line item steps numbered 0 to 8; for example, LINE_ITEM_ACTION_CLICK.getNumber()
   * returns 7, and UNRECOGNIZED has ordinal 9.
   */
  public enum LineItemAction
      implements l0_2.c_2 {
    /**
     * <code>LINE_ITEM_ACTION_UNKNOWN = 0;</code>
     */
    LINE_ITEM_ACTION_UNKNOWN(0),
    /**
     * <code>LINE_ITEM_ACTION_AD_REQUESTED = 1;</code>
     */
    LINE_ITEM_ACTION_AD_REQUESTED(1),
    /**
     * <code>LINE_ITEM_ACTION_AD_RECEIVED = 2;</code>
     */
    LINE_ITEM_ACTION_AD_RECEIVED(2),
    /**
     * <code>LINE_ITEM_ACTION_AD_REQUEST_FAILED = 3;</code>
     */
    LINE_ITEM_ACTION_AD_REQUEST_FAILED(3),
    /**
     * <code>LINE_ITEM_ACTION_AD_SHOWN = 4;</code>
     */
    LINE_ITEM_ACTION_AD_SHOWN(4),
    /**
     * <code>LINE_ITEM_ACTION_AD_SKIPPED = 5;</code>
     */
    LINE_ITEM_ACTION_AD_SKIPPED(5),
    /**
     * <code>LINE_ITEM_ACTION_IMPRESSION = 6;</code>
     */
    LINE_ITEM_ACTION_IMPRESSION(6),
    /**
     * <code>LINE_ITEM_ACTION_CLICK = 7;</code>
     */
    LINE_ITEM_ACTION_CLICK(7),
    /**
     * <code>LINE_ITEM_ACTION_COMPLETE = 8;</code>
     */
    LINE_ITEM_ACTION_COMPLETE(8),
    UNRECOGNIZED(-1),
    ;

    static {
      values();
    }

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public final int value;

    LineItemAction(int value) {
      this.value = value;
    }
  }

  /**
   * Built once during class initialization by r_2.h_2.j from a one-element string array and an
   * empty r_2.h_2 array; the field is not final, so any code can reassign it.
   */
  public static r_2.h_2
      descriptor = r_2.h_2
      .j(new String[] { ""}, new r_2.h_2[] {
  });
}
