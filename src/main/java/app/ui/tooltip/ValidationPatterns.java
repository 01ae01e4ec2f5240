/*
 * Holds compiled regular expressions for checking input fields such as phone, email, name,
 * password, username, id and pincode.
 */
package app.ui.tooltip;

import java.util.regex.Pattern;

public final class ValidationPatterns {
     public static final ValidationPatterns defaultInstance = null;
     /**
      * Ten digits with a nonzero first digit, for example 9876543210.
      */
     public static final Pattern PHONE_PATTERN = Pattern.compile("^[1-9]\\d{9}$");
     public static final Pattern EMAIL_PATTERN = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}");
     public static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z ]{2,50}$");
     /**
      * 8 to 14 characters from letters, digits and @#$%, with at least one lowercase letter, one
      * uppercase letter, one digit and one of @#$%. The four patterns below each test one of these
      * requirements on its own.
      */
     public static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*" +
             "\\d)(?=.*[@#$%])[A-Za-z\\d@#$%]{8,14}$");
     /**
      * The star lets an empty string match.
      */
     public static final Pattern USERNAME_PATTERN = Pattern.compile("^[a-zA-Z0-9_-]*$");
     public static final Pattern UPPERCASE_PATTERN = Pattern.compile("(.*[A-Z].*)");
     public static final Pattern LOWERCASE_PATTERN = Pattern.compile("(.*[a-z].*)");
     public static final Pattern DIGIT_PATTERN = Pattern.compile("(.*\\d.*)");
     public static final Pattern SPECIAL_CHAR_PATTERN = Pattern.compile(".*[@#$%].*");

     static {
          // Compiled but never stored
          Pattern.compile("^[a-zA-Z0-9._+]{8,14}$");
     }

     public static final Pattern ID_PATTERN = Pattern.compile("^[a-zA-Z0-9]{15}$");
     public static final Pattern PINCODE_PATTERN = Pattern.compile("^[1-9][0-9]{5}$");

}
