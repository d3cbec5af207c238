/*
 * Declares one protobuf-style enum of event kinds plus a static descriptor built at class load.
 * The events cover the interstitial and rewarded ad unit lifecycles, service errors, adapter and
 * mediation setup, and HB token results. Each named constant carries a wire number, while
 * UNRECOGNIZED holds -1 and cannot report its number.
 */
package adconfig;

import com.google.protobuf.l0_2;
import com.google.protobuf.r_2;

/**
 * Holds no instance state, only the nested enum and the static descriptor.
 */
public final class EventProto2 {

  /**
   * <pre>
   * The type of event.
   * </pre>
   */
  public enum EventType
      implements l0_2.c_2 {
    /**
     * <code>EVENT_TYPE_UNKNOWN = 0;</code>
     */
    EVENT_TYPE_UNKNOWN(0),
    /**
     * <code>EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED = 1;</code>
     */
    EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED(1),
    /**
     * <code>EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD = 2;</code>
     */
    EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD(2),
    /**
     * <code>EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED = 3;</code>
     */
    EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED(3),
    /**
     * <code>EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED = 4;</code>
     */
    EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED(4),
    /**
     * <code>EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW = 5;</code>
     */
    EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW(5),
    /**
     * <code>EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED = 6;</code>
     */
    EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED(6),
    /**
     * <code>EVENT_TYPE_REWARDED_ADUNIT_CREATED = 7;</code>
     */
    EVENT_TYPE_REWARDED_ADUNIT_CREATED(7),
    /**
     * <code>EVENT_TYPE_REWARDED_ADUNIT_LOAD = 8;</code>
     */
    EVENT_TYPE_REWARDED_ADUNIT_LOAD(8),
    /**
     * <code>EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED = 9;</code>
     */
    EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED(9),
    /**
     * <code>EVENT_TYPE_REWARDED_ADUNIT_LOADED = 10;</code>
     */
    EVENT_TYPE_REWARDED_ADUNIT_LOADED(10),
    /**
     * <code>EVENT_TYPE_REWARDED_ADUNIT_SHOW = 11;</code>
     */
    EVENT_TYPE_REWARDED_ADUNIT_SHOW(11),
    /**
     * <code>EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED = 12;</code>
     */
    EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED(12),
    /**
     * <code>EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED = 13;</code>
     */
    EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED(13),
    /**
     * <code>EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR = 14;</code>
     */
    EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR(14),
    /**
     * <code>EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE = 15;</code>
     */
    EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE(15),
    /**
     * <code>EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR = 16;</code>
     */
    EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR(16),
    /**
     * <code>EVENT_TYPE_DIAGNOSTICS_SERVICE_HTTP_ERROR = 17;</code>
     */
    EVENT_TYPE_DIAGNOSTICS_SERVICE_HTTP_ERROR(17),
    /**
     * <code>EVENT_TYPE_FAILED_TO_FIND_ADAPTER = 18;</code>
     */
    EVENT_TYPE_FAILED_TO_FIND_ADAPTER(18),
    /**
     * <code>EVENT_TYPE_FAILED_TO_INITIALIZE_SDK = 19;</code>
     */
    EVENT_TYPE_FAILED_TO_INITIALIZE_SDK(19),
    /**
     * <code>EVENT_TYPE_WATERFALL_TOTAL_DEPTH = 20;</code>
     */
    EVENT_TYPE_WATERFALL_TOTAL_DEPTH(20),
    /**
     * <code>EVENT_TYPE_WATERFALL_LOADED_DEPTH = 21;</code>
     */
    EVENT_TYPE_WATERFALL_LOADED_DEPTH(21),
    /**
     * <code>EVENT_TYPE_ADAPTER_LOAD_FAILED = 22;</code>
     */
    EVENT_TYPE_ADAPTER_LOAD_FAILED(22),
    /**
     * <code>EVENT_TYPE_MEDIATION_INIT_CALLED = 23;</code>
     */
    EVENT_TYPE_MEDIATION_INIT_CALLED(23),
    /**
     * <code>EVENT_TYPE_ADAPTER_INIT_CALLED = 24;</code>
     */
    EVENT_TYPE_ADAPTER_INIT_CALLED(24),
    /**
     * <code>EVENT_TYPE_ADAPTER_INIT_SUCCESS = 25;</code>
     */
    EVENT_TYPE_ADAPTER_INIT_SUCCESS(25),
    /**
     * <code>EVENT_TYPE_ADAPTER_INIT_FAILED = 26;</code>
     */
    EVENT_TYPE_ADAPTER_INIT_FAILED(26),
    /**
     * <code>EVENT_TYPE_GET_HB_TOKEN_FAILED = 27;</code>
     */
    EVENT_TYPE_GET_HB_TOKEN_FAILED(27),
    /**
     * <code>EVENT_TYPE_GET_HB_TOKEN_SUCCESS = 28;</code>
     */
    EVENT_TYPE_GET_HB_TOKEN_SUCCESS(28),
    /**
     * Declared after all 29 named constants, so EVENT_TYPE_UNKNOWN through
     * EVENT_TYPE_GET_HB_TOKEN_SUCCESS each have an ordinal equal to their number; UNRECOGNIZED
     * gets ordinal 29 but value -1.
     */
    UNRECOGNIZED(-1),
    ;

    static {
      // Discards the result; the call runs once at class initialization, after all 30 constants
      // exist.
      values();
    }

    @Override
    public final int getNumber() {
      // For example, EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED.getNumber() returns 13, while
      // UNRECOGNIZED.getNumber() throws IllegalArgumentException.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Public final copy of the number; unlike getNumber, it reads -1 for UNRECOGNIZED without
     * throwing.
     */
    public final int value;

    /**
     * Stores the number given in each constant's declaration; the numbers run from 0 to 28 in
     * order with no gaps.
     */
    EventType(int value) {
      this.value = value;
    }
  }

  /**
   * Assigned during class initialization by the static j call from a one-element string array and
   * an empty r_2.h_2 array; being public and non-final, it can be replaced by other code.
   */
  public static r_2.h_2
      descriptor = r_2.h_2
      .j(new String[] { ""}, new r_2.h_2[] {
  });
}
