package media.seek;

import media.seek.b_2;

import q3.q_2;
import q3.r_2;

import y4.e0_2;

/**
 * A {@link q_2} over fixed-size blocks that follow a start position.
 */
public final class WavSeekMap implements q_2 {

	public final b_2 header;
	public final int scale;
	public final long dataStartPosition;
	public final long segmentCount;
	public final long durationUs;

	public WavSeekMap(b_2 header, int scale, long dataStartPosition, long dataEndPosition) {
		this.header = header;
		this.scale = scale;
		this.dataStartPosition = dataStartPosition;
		// Integer division drops a trailing partial block. For example, positions 0 to
		// 10,000,000 and a divisor of 3,000,000 give 3 blocks.
		this.segmentCount = (dataEndPosition - dataStartPosition) / header.c;
		// The stored duration is derived from the whole-block count, not taken from the end position
		// argument.
		this.durationUs = toUs(segmentCount);
	}

	public final long toUs(long clockTime) {
		return e0_2.H(
				clockTime * scale, 1000000L, header.b);
	}

	@Override
	public boolean b() {
		// Always reports that seeking is supported.
		return true;
	}

	@Override
	public long h() {
		return durationUs;
	}

	@Override
	public q_2.a_2 g(long timeUs) {
		// The computed index is passed to e0_2.i with the bounds 0 and segmentCount - 1.
		long index = e0_2.i(
				(header.b * timeUs) / (1000000L * scale), 0, segmentCount - 1);
		long position = dataStartPosition + (header.c * index);
		long timeUs2 = toUs(index);
		r_2 firstSeekPoint = new r_2(timeUs2, position);
		// Returns one point when it lies at or after the request, or when it is the last index.
		// Otherwise the next block's point is added as well.
		if (timeUs2 >= timeUs || index == segmentCount - 1) {
			return new q_2.a_2(firstSeekPoint);
		} else {
			long secondPosition = dataStartPosition + (header.c * (index + 1));
			long secondTimeUs = toUs(index + 1);
			r_2 secondSeekPoint = new r_2(secondTimeUs, secondPosition);
			return new q_2.a_2(firstSeekPoint, secondSeekPoint);
		}
	}

}
