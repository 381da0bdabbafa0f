/*
 * Decides whether an AuthToken should be treated as expired, using a one-hour margin before its
 * stated expiry. getInstance lazily creates a shared ClockSource and then a single shared checker.
 */
package app.token;

import android.text.TextUtils;

import app.auth.AuthToken;
import app.helper.ClockSource;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern TOKEN_PATTERN;
    public static TokenExpiryChecker sIns;
    public final ClockSource clock;

    public TokenExpiryChecker(ClockSource clock) {
        super();
        this.clock = clock;
    }

    /**
     * Once sIns is set, later calls return it unchanged.
     */
    public static TokenExpiryChecker getInstance() {
        if (ClockSource.instance == null) {
            ClockSource.instance = new ClockSource();
        }
        ClockSource ins = ClockSource.instance;

        if (sIns == null) {
            sIns = new TokenExpiryChecker(ins);
        }
        return sIns;
    }

    final public long currentMillis() {
        // Throws NullPointerException when no clock was supplied; the time itself comes from
        // System.currentTimeMillis.
        Objects.requireNonNull(clock);
        return System.currentTimeMillis();
    }

    final public long currentSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(currentMillis());
    }

    /**
     * An empty or null token counts as expired.
     */
    final public boolean isExpired(final AuthToken token) {
        final String tokenValue = token.getToken();

        if (TextUtils.isEmpty(tokenValue)) {
            return true;
        }
        final long i = token.getExpiresInSecs();
        final long exp = token.getCreationEpochSecs() + i;

        // For creation 1000 and expiresIn 3600, exp is 4600. At now 1000, 4600 < 4600 is false, so
        // the token is valid; from now 1001 on it is expired.
        return exp < currentSeconds() + ONE_HOUR_SECONDS;
    }

    static
    {
        // Matches a whole string of "A" followed by exactly 38 word characters or hyphens.
        TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    }
}
