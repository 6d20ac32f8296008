package track;

/**
 * Instances are made only through Builder; any value not set on the builder stays 0.
 */
public class TrackEvent {
    int vid;
    int vt;

    public int getVid() {
        return vid;
    }

    public int getVt() {
        return vt;
    }

    private TrackEvent(Builder builder) {
        vid = builder.vid;
        vt = builder.vt;
    }


    public final static class Builder {

        private int vid;
        private int vt;

        public TrackEvent build() {
            return new TrackEvent(this);
        }

        public Builder setVid(int vid) {
            this.vid = vid;
            return this;
        }

        public Builder setVt(int vt) {
            this.vt = vt;
            return this;
        }
    }
}
