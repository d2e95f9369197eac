package ads;

import java.util.Objects;

/**
 * Holds an Open Location Code string for a latitude/longitude pair.
 */
public final class PlusCode
{
	public final String code;

	/**
	 * Create a PlusCode for specified latitude, longitude, and code length.
	 * @param latitude:
	 *			The latitude in signed decimal degrees format.
	 * @param longitude:
	 *			The longitude in signed decimal degrees format.
	 * @param codeLength:
	 *			The number of characters requested in the code.
	 */
	public PlusCode(double latitude, double longitude, int codeLength)
	{
		// Lengths above 15 are clamped to 15. Odd lengths below 10 and lengths below 4 throw.
		codeLength = Math.min(codeLength, 15);

		if ((codeLength < 10 && codeLength % 2 == 1) || codeLength < 4)
			throw new IllegalArgumentException("Illegal code length " + codeLength);

		// Latitudes 90 needs to be adjusted to be just less, so the returned code can also be decoded.


		latitude = Math.min(Math.max(latitude, -90.0), 90.0);

		while (longitude < -180.0)
			longitude += 360.0;

		while (longitude >= 180.0)
			longitude -= 360.0;

		// Example: for length 10 the step is 20^-3 = 0.000125 degrees, so 0.0001125 is subtracted.
		if (latitude == 90.0)
			latitude = latitude - (codeLength <= 10 ? Math.pow(20, codeLength / -2 + 2) : (Math.pow(20, -3) / Math.pow(5, codeLength - 10))) * 0.9;

		StringBuilder codeBuilder = new StringBuilder();

		// Compute the code.
		// This approach converts each value to an integer after multiplying it by
		// the final precision. This allows us to use only integer operations, so
		// avoiding any accumulation of floating point representation errors.

		long latInteger = (long) (Math.round((latitude + 90) * 2.5E7 * 1E6) / 1E6);
		long lngInteger = (long) (Math.round((longitude + 180) * 8.192E6 * 1E6) / 1E6);

		// If we are at the maximum length, interleave the digits.

		if (codeLength > 10)
		{
			// Each grid digit indexes lat%5 as row and lng%4 as column: row*4+col, in 0..19.
			for (int i = 0; i < 5; ++i)
			{
				codeBuilder.append("23456789CFGHJMPQRVWX".charAt((int) ((latInteger % 5) * 4 + (lngInteger % 4))));
				latInteger /= 5;
				lngInteger /= 4;
			}
		}
		// If we are at the shorter lengths, adjust the integers.
		else
		{
			// Drops the grid precision: 5^5 = 3125 and 4^5 = 1024.
			latInteger = (long) (latInteger / Math.pow(5, 5));
			lngInteger = (long) (lngInteger / Math.pow(4, 5));
		}

		// Digits are appended least significant first and then reversed, so '+' ends up after the
		// eighth character.
		for (int i = 0; i < 5; ++i)
		{
			codeBuilder.append("23456789CFGHJMPQRVWX".charAt((int) (lngInteger % 20)));
			codeBuilder.append("23456789CFGHJMPQRVWX".charAt((int) (latInteger % 20)));
			latInteger /= 20;
			lngInteger /= 20;

			if (i == 0)
			{
				codeBuilder.append('+');
			}
		}

		codeBuilder = codeBuilder.reverse();

		if (codeLength < 8)
			for (int i = codeLength; i < 8; i++)
				codeBuilder.setCharAt(i, '0');

		// At least 9 characters are kept so the separator survives. For example, length 6 gives
		// "XXXXXX00+".
		this.code = codeBuilder.subSequence(0, Math.max(9, codeLength + 1)).toString();
	}

	@Override
	public final boolean equals(Object object)
	{
		if (this == object)
			return true;

		if (object == null || getClass() != object.getClass())
			return false;

		return Objects.equals(this.code, ((PlusCode) object).code);
	}

	@Override
	public final int hashCode()
	{
		return this.code != null ? this.code.hashCode() : 0;
	}

	@Override
	public final String toString()
	{
		return this.code;
	}
}
