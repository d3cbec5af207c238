package adconfig;

import com.google.protobuf.l0_2;
import com.google.protobuf.r_2;

public final class AdMetadataProto {

  /**
   * <pre>
   * The usage type for ad unit. 
   * </pre>
   */
  public enum UsageType
      implements l0_2.c_2 {
    /**
     * <pre>
     * The ad usage is not specified. 
     * </pre>
     *
     * <code>USAGE_TYPE_UNKNOWN = 0;</code>
     */
    USAGE_TYPE_UNKNOWN(0),
    /**
     * <pre>
     * The ad unit is used as tradition. 
     * </pre>
     *
     * <code>USAGE_TYPE_TRADITIONAL = 1;</code>
     */
    USAGE_TYPE_TRADITIONAL(1),
    /**
     * <pre>
     * The ad unit is used as header bidding.
     * </pre>
     *
     * <code>USAGE_TYPE_HEADER_BIDDER = 2;</code>
     */
    USAGE_TYPE_HEADER_BIDDER(2),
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

    UsageType(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * The type of network. 
   * </pre>
   */
  public enum NetworkType
      implements l0_2.c_2 {
    /**
     * <pre>
     * The network type is not specified. 
     * </pre>
     *
     * <code>NETWORK_TYPE_UNKNOWN = 0;</code>
     */
    NETWORK_TYPE_UNKNOWN(0),
    /**
     * <pre>
     * The type is wifi. 
     * </pre>
     *
     * <code>NETWORK_TYPE_WIFI = 1;</code>
     */
    NETWORK_TYPE_WIFI(1),
    /**
     * <pre>
     * The type is cellular. 
     * </pre>
     *
     * <code>NETWORK_TYPE_CELLULAR = 2;</code>
     */
    NETWORK_TYPE_CELLULAR(2),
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

    NetworkType(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * The format of ad unit. 
   * </pre>
   */
  public enum AdUnitFormat
      implements l0_2.c_2 {
    /**
     * <pre>
     * The ad unit format is not specified. 
     * </pre>
     *
     * <code>AD_UNIT_FORMAT_UNKNOWN = 0;</code>
     */
    AD_UNIT_FORMAT_UNKNOWN(0),
    /**
     * <pre>
     * The ad unit is rewarded. 
     * </pre>
     *
     * <code>AD_UNIT_FORMAT_REWARDED = 1;</code>
     */
    AD_UNIT_FORMAT_REWARDED(1),
    /**
     * <pre>
     * The ad unit is interstitial. 
     * </pre>
     *
     * <code>AD_UNIT_FORMAT_INTERSTITIAL = 2;</code>
     */
    AD_UNIT_FORMAT_INTERSTITIAL(2),
    /**
     * <pre>
     * The ad unit is banner. 
     * </pre>
     *
     * <code>AD_UNIT_FORMAT_BANNER = 3;</code>
     */
    AD_UNIT_FORMAT_BANNER(3),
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

    AdUnitFormat(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * The platform. 
   * </pre>
   */
  public enum Platform
      implements l0_2.c_2 {
    /**
     * <pre>
     * The platform is not specified. 
     * </pre>
     *
     * <code>PLATFORM_UNKNOWN = 0;</code>
     */
    PLATFORM_UNKNOWN(0),
    /**
     * <pre>
     * The platform is IOS. 
     * </pre>
     *
     * <code>PLATFORM_IOS = 1;</code>
     */
    PLATFORM_IOS(1),
    /**
     * <pre>
     * The platform is Android. 
     * </pre>
     *
     * <code>PLATFORM_ANDROID = 2;</code>
     */
    PLATFORM_ANDROID(2),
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

    Platform(int value) {
      this.value = value;
    }
  }

  public static r_2.h_2
      descriptor = r_2.h_2
      .j(new String[] { ""}, new r_2.h_2[] {
  });
}
