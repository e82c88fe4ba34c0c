/*
 * Computes a body mass index from two constructor inputs, rounds it to two decimals, and turns it
 * into text: a category label chosen from bounds that depend on sex and age, a fill percent, and a
 * normal-range string. getBMIStateString is the only place that sets mBMIMAX, the per-group value
 * that getPercent treats as 100 percent, so getPercent calls it first while mBMIMAX is still 0.
 * The normal-range bounds appear three times: in the classification branches, in getAverString and
 * in getBMIExplain. They must be kept equal by hand. Only the constructor writes mBMI, mAge and
 * mSex.
 */
package princ.care.bwidget;

import java.util.Locale;

/**
 * Each instance holds one measurement, so new inputs need a new instance.
 */
public class PRBMI {

    /**
     * Holds the two-decimal value, for example 22.49. It is Infinity when popo is 0 and momo is
     * positive, and NaN when both are 0, because float division does not throw and the format and
     * parse steps pass these values through.
     */
    private float mBMI;
    /**
     * 0 means not computed yet. getBMIStateString sets it for ages 2 and up and leaves it at 0
     * below age 2.
     */
    private float mBMIMAX;
    /**
     * Read in whole years: 2 through 18 each have their own bounds, and 19 or more are all treated
     * alike.
     */
    private int mAge;
    /**
     * Only 0 is ever tested, so any value other than 0, not just 1, takes the female branches.
     */
    private int mSex; // 0 male, 1 female

    /**
     * Package-private, so only classes in princ.care.bwidget can construct it. Worked example:
     * popo 170 and momo 65 give heightMeter 1.7, and 1.7 * 1.7 = 2.89. Then 65 / 2.89 ≈ 22.491,
     * which is formatted as "22.49" and stored as 22.49.
     */
    PRBMI(float popo, float momo, int age, int sex) {
        // popo is divided by 100 here and the result is squared below; momo is then divided by
        // that square.
        float heightMeter = popo / 100.0F;
        float bmiResult = momo / (heightMeter * heightMeter);
        // Rounds to two decimals by going through text. Float.parseFloat reads only '.' as the
        // decimal point, so the text is written with Locale.US.
        String sBMI = String.format(Locale.US, "%.2f", bmiResult);
        // Parsing the formatted text back means every later comparison sees the rounded value,
        // never the raw quotient.
        mBMI = Float.parseFloat(sBMI);
        mAge = age;
        mSex = sex;
        // Left at the sentinel 0 rather than computed here, so the first getPercent call triggers
        // classification.
        mBMIMAX = 0;
    }

    /**
     * Float.toString drops trailing zeros, so 20.00 shows as "20.0" and 22.50 as "22.5", unlike
     * the fixed two-decimal range strings.
     */
    String getBMIString() {
        return mBMI + "";
    }

    String getBMIStateString() {
        // Compared as the two-decimal number it was rounded to, so a bound such as 14.33 is its own.
        double bmi = Double.parseDouble(Float.toString(mBMI));
        int age = mAge;
        // Both sex branches test age 2, then 19 or more, then single years from 18 down to 3. An
        // age below 2, including a negative one, matches none of them and falls through to the
        // empty result at the end.
        if(mSex == 0) {
            // Ages 2 through 5 have three labels: 저체중 (underweight), 정상 (normal) and 과체중
            // (overweight). The last one covers everything above the normal upper bound.
            if (age == 2) {
                // Set before any comparison, so every return in this group leaves getPercent its
                // 100 percent point. For example, a BMI of 17.0 gives 17.0 / 33.48 * 100 ≈ 50.8,
                // which becomes 50.
                mBMIMAX = 33.48F;
                // The underweight test is strict, so 14.32 is 저체중 and 14.33 is 정상.
                if (bmi < 14.33) {
                    return "저체중";
                } else if (bmi >= 14.33 && bmi <= 19.15) {
                    return "정상";
                } else {
                    return "과체중";
                }
            } else if (age >= 19) {
                // 41.5 is also the adult value in the female branch, so percents for adults of
                // either sex are comparable.
                mBMIMAX = 41.5F;
                // Example: 22.49 is neither below 18.5 nor above 23, so it is 정상. 23.01 is 과체중,
                // 30.00 is still 비만, and 30.01 is 고도비만.
                if (bmi < 18.5) {
                    return "저체중";
                } else if (bmi >= 18.5 && bmi <= 23) {
                    return "정상";
                } else if (bmi > 23 && bmi <= 25) {
                    return "과체중";
                } else if (bmi > 25 && bmi <= 30) {
                    return "비만";
                } else {
                    return "고도비만";
                }
            } else if (age == 18) {
                // Each single-year group has its own maximum, so the same BMI gives a different
                // percent at different ages.
                mBMIMAX = 43.38F;
                if (bmi < 18.2) {
                    return "저체중";
                } else if (bmi >= 18.2 && bmi <= 25.18) {
                    return "정상";
                } else if (bmi > 25.18 && bmi <= 27.85) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 17) {
                mBMIMAX = 42.88F;
                if (bmi < 17.8) {
                    return "저체중";
                } else if (bmi >= 17.8 && bmi <= 25.08) {
                    return "정상";
                } else if (bmi > 25.08 && bmi <= 27.89) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 16) {
                mBMIMAX = 42.28F;
                if (bmi < 17.33) {
                    return "저체중";
                } else if (bmi >= 17.33 && bmi <= 24.95) {
                    return "정상";
                } else if (bmi > 24.95 && bmi <= 27.89) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 15) {
                mBMIMAX = 41.57F;
                if (bmi < 16.83) {
                    return "저체중";
                } else if (bmi >= 16.83 && bmi <= 24.74) {
                    return "정상";
                } else if (bmi > 24.74 && bmi <= 27.77) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 14) {
                // At 14, a BMI of 25.00 is above 24.4 and not above 27.48, so it is 과체중, while an
                // adult with the same value is 비만.
                mBMIMAX = 40.72F;
                if (bmi < 16.32) {
                    return "저체중";
                } else if (bmi >= 16.32 && bmi <= 24.4) {
                    return "정상";
                } else if (bmi > 24.4 && bmi <= 27.48) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 13) {
                mBMIMAX = 39.75F;
                if (bmi < 15.82) {
                    return "저체중";
                } else if (bmi >= 15.82 && bmi <= 23.93) {
                    return "정상";
                } else if (bmi > 23.93 && bmi <= 27.02) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 12) {
                mBMIMAX = 38.67F;
                if (bmi < 15.35) {
                    return "저체중";
                } else if (bmi >= 15.35 && bmi <= 23.32) {
                    return "정상";
                } else if (bmi > 23.32 && bmi <= 26.35) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 11) {
                mBMIMAX = 37.5F;
                if (bmi < 14.93) {
                    return "저체중";
                } else if (bmi >= 14.93 && bmi <= 22.57) {
                    return "정상";
                } else if (bmi > 22.57 && bmi <= 25.5) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 10) {
                mBMIMAX = 36.28F;
                if (bmi < 14.57) {
                    return "저체중";
                } else if (bmi >= 14.57 && bmi <= 21.71) {
                    return "정상";
                } else if (bmi > 21.71 && bmi <= 24.48) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 9) {
                mBMIMAX = 35.03F;
                if (bmi < 14.27) {
                    return "저체중";
                } else if (bmi >= 14.27 && bmi <= 20.76) {
                    return "정상";
                } else if (bmi > 20.76 && bmi <= 23.34) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 8) {
                mBMIMAX = 33.86F;
                if (bmi < 14.06) {
                    return "저체중";
                } else if (bmi >= 14.06 && bmi <= 19.8) {
                    return "정상";
                } else if (bmi > 19.8 && bmi <= 22.13) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 7) {
                mBMIMAX = 32.79F;
                if (bmi < 13.93) {
                    return "저체중";
                } else if (bmi >= 13.93 && bmi <= 18.86) {
                    return "정상";
                } else if (bmi > 18.86 && bmi <= 20.93) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 6) {
                // Age 6 has the lowest male maximum, 31.73. The age-5 value above it, 32.69, is
                // larger, so the maxima do not rise steadily with age.
                mBMIMAX = 31.73F;
                if (bmi < 13.87) {
                    return "저체중";
                } else if (bmi >= 13.87 && bmi <= 17.86) {
                    return "정상";
                } else if (bmi > 17.86 && bmi <= 19.59) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 5) {
                // From age 5 down there is no 비만 band, so any value above 18.78 here is 과체중.
                mBMIMAX = 32.69F;
                if (bmi < 13.91) {
                    return "저체중";
                } else if (bmi >= 13.91 && bmi <= 18.78) {
                    return "정상";
                } else {
                    return "과체중";
                }
            } else if (age == 4) {
                mBMIMAX = 32.35F;
                if (bmi < 14.01) {
                    return "저체중";
                } else if (bmi >= 14.01 && bmi <= 18.34) {
                    return "정상";
                } else {
                    return "과체중";
                }
            } else if (age == 3) {
                // Age 3 is the last male case. Any age not matched before this reaches the shared
                // empty return.
                mBMIMAX = 32.55F;
                if (bmi < 14.15) {
                    return "저체중";
                } else if (bmi >= 14.15 && bmi <= 18.4) {
                    return "정상";
                } else {
                    return "과체중";
                }
            }
        } else {
            // Female branch, reached for every mSex other than 0. It uses the same order of age
            // checks and the same label scheme, but its own bounds and mBMIMAX values.
            if(age == 2) {
                mBMIMAX = 33.06F;
                if (bmi < 14.12) {
                    return "저체중";
                } else if (bmi >= 14.12 && bmi <= 18.94) {
                    return "정상";
                } else {
                    return "과체중";
                }
            } else if (age >= 19) {
                // Same adult bounds and maximum as the male branch. Only the labels' wording path
                // differs by branch.
                mBMIMAX = 41.5F;
                    if (bmi < 18.5) {
                        return "저체중";
                    } else if (bmi >= 18.5 && bmi <= 23) {
                        return "정상";
                    } else if (bmi > 23 && bmi <= 25) {
                        return "과체중";
                    } else if (bmi > 25 && bmi <= 30) {
                        return "비만";
                    }
                    else {
                        return "고도비만";
                    }
            } else if (age == 18) {
                // From age 3 up the female bounds are lower than the male ones. For example, a BMI
                // of 24.00 at 18 is 정상 with mSex 0 (at most 25.18) but 과체중 here (above 23.98, at
                // most 26.15).
                mBMIMAX = 41.94F;
                if(bmi < 17.96) {
                    return "저체중";
                } else if (bmi >= 17.96 && bmi <= 23.98) {
                    return "정상";
                } else if (bmi > 23.98 && bmi <= 26.15) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 17) {
                mBMIMAX = 41.67F;
                if(bmi < 17.68) {
                    return "저체중";
                } else if (bmi >= 17.68 && bmi <= 23.99) {
                    return "정상";
                } else if (bmi > 23.99 && bmi <= 26.24) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 16) {
                mBMIMAX = 41.16F;
                if(bmi < 17.27) {
                    return "저체중";
                } else if (bmi >= 17.27 && bmi <= 23.89) {
                    return "정상";
                } else if (bmi > 23.89 && bmi <= 26.24) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 15) {
                mBMIMAX = 40.45F;
                if(bmi < 16.78) {
                    return "저체중";
                } else if (bmi >= 16.78 && bmi <= 23.67) {
                    return "정상";
                } else if (bmi > 23.67 && bmi <= 26.11) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 14) {
                mBMIMAX = 39.56F;
                if(bmi < 16.25) {
                    return "저체중";
                } else if (bmi >= 16.25 && bmi <= 23.31) {
                    return "정상";
                } else if (bmi > 23.31 && bmi <= 25.83) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 13) {
                mBMIMAX = 38.54F;
                if(bmi < 15.71) {
                    return "저체중";
                } else if (bmi >= 15.71 && bmi <= 22.83) {
                    return "정상";
                } else if (bmi > 22.83 && bmi <= 25.38) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 12) {
                mBMIMAX = 37.42F;
                // 15.2 is written without a trailing zero here, but getAverString shows it as
                // "15.20"; both denote the same bound.
                if(bmi < 15.2) {
                    return "저체중";
                } else if (bmi >= 15.2 && bmi <= 22.22) {
                    return "정상";
                } else if (bmi > 22.22 && bmi <= 24.77) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 11) {
                mBMIMAX = 36.24F;
                if(bmi < 14.73) {
                    return "저체중";
                } else if (bmi >= 14.73 && bmi <= 21.51) {
                    return "정상";
                } else if (bmi > 21.51 && bmi <= 23.99) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 10) {
                mBMIMAX = 35.04F;
                if(bmi < 14.33) {
                    return "저체중";
                } else if (bmi >= 14.33 && bmi <= 20.71) {
                    return "정상";
                } else if (bmi > 20.71 && bmi <= 23.08) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 9) {
                mBMIMAX = 33.89F;
                if(bmi < 14.01) {
                    return "저체중";
                } else if (bmi >= 14.01 && bmi <= 19.88) {
                    return "정상";
                } else if (bmi > 19.88 && bmi <= 22.09) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 8) {
                mBMIMAX = 32.82F;
                if(bmi < 13.77) {
                    return "저체중";
                } else if (bmi >= 13.77 && bmi <= 19.05) {
                    return "정상";
                } else if (bmi > 19.05 && bmi <= 21.05) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 7) {
                mBMIMAX = 31.09F;
                if(bmi < 13.63) {
                    return "저체중";
                } else if (bmi >= 13.63 && bmi <= 18.27) {
                    return "정상";
                } else if (bmi > 18.27 && bmi <= 20.05) {
                    return "과체중";
                } else {
                    return "비만";
                }
            } else if (age == 6) {
                mBMIMAX = 31.07F;
                if(bmi < 13.59) {
                    return "저체중";
                } else if (bmi >= 13.59 && bmi <= 17.48) {
                    return "정상";
                } else if (bmi > 17.48 && bmi <= 18.96) {
                    return "과체중";
                } else {
                    return "비만";
                }
            }  else if (age == 5) {
                // As in the male branch, ages 5 to 2 return 과체중 for every value above the normal
                // upper bound.
                mBMIMAX = 31.97F;
                if(bmi < 13.64) {
                    return "저체중";
                } else if (bmi >= 13.64 && bmi <= 18.33) {
                    return "정상";
                } else {
                    return "과체중";
                }
            } else if (age == 4) {
                mBMIMAX = 31.79F;
                if(bmi < 13.76) {
                    return "저체중";
                } else if (bmi >= 13.76 && bmi <= 18.03) {
                    return "정상";
                } else {
                    return "과체중";
                }
            } else if (age == 3) {
                // Last female case; ages below 2 fall out of this chain as well.
                mBMIMAX = 32.11F;
                if(bmi < 13.92) {
                    return "저체중";
                } else if (bmi >= 13.92 && bmi <= 18.19) {
                    return "정상";
                } else {
                    return "과체중";
                }
            }
        }


        // Reached only when age is below 2, because every other age returns inside a branch.
        // Callers get an empty label and mBMIMAX stays 0.
        return "";
    }
    /**
     * Returns how far mBMI reaches toward the group's mBMIMAX, from 0 to 100. Because mBMIMAX is
     * set only as a side effect of classification, the first call classifies while it is still 0.
     * For ages below 2 it stays 0, so classification reruns on every call. Worked example: an
     * adult at 22.49 gives 22.49 / 41.5 * 100 ≈ 54.19, which the int cast turns into 54.
     */
    int getPercent() {
        if(mBMIMAX == 0)
            getBMIStateString();
        // Clamps at 100 when mBMI is above the maximum. This also covers an Infinity mBMI, and
        // ages below 2, where the maximum is 0 and any positive mBMI passes this test.
        if(mBMI > mBMIMAX) {
            return 100;
        } else if(mBMI < 0){
            return 0;
        } else {
            // The cast truncates toward zero instead of rounding, so 54.9 becomes 54. A NaN
            // quotient, from a NaN mBMI or from 0 / 0 when both values are 0, casts to 0.
            return (int) (mBMI / mBMIMAX * 100);
        }
    }

    /**
     * Returns the group's normal range as text. It uses the same bounds as the 정상 branches of
     * getBMIStateString, written with two decimals, so 18.4 appears as "18.40". It reads mAge
     * directly and does not depend on classification having run.
     */
    String getAverString() {
        int age = mAge;
        // Ages below 2, including negative values, get an empty string, which matches the empty
        // label from getBMIStateString.
        if(age < 2) {
            return "";
        }
        else if(age == 2) {
            // As elsewhere, only mSex 0 selects the male text; any other value takes the second
            // string.
            if(mSex == 0) {
                return "14.33 ~ 19.15";
            } else {
                return "14.12 ~ 18.94";
            }
        } else if(age == 3) {
            if(mSex == 0) {
                return "14.15 ~ 18.40";
            } else {
                return "13.92 ~ 18.19";
            }
        } else if(age == 4) {
            if(mSex == 0) {
                return "14.01 ~ 18.34";
            } else {
                return "13.76 ~ 18.03";
            }
        }  else if(age == 5) {
            if(mSex == 0) {
                return "13.91 ~ 18.78";
            } else {
                return "13.64 ~ 18.33";
            }
        } else if(age == 6) {
            if(mSex == 0) {
                return "13.87 ~ 17.86";
            } else {
                return "13.59 ~ 17.48";
            }
        } else if(age == 7) {
            if(mSex == 0) {
                return "13.93 ~ 18.86";
            } else {
                return "13.63 ~ 18.27";
            }
        } else if(age == 8) {
            if(mSex == 0) {
                return "14.06 ~ 19.80";
            } else {
                return "13.77 ~ 19.05";
            }
        } else if(age == 9) {
            if(mSex == 0) {
                return "14.27 ~ 20.76";
            } else {
                return "14.01 ~ 19.88";
            }
        } else if(age == 10) {
            if(mSex == 0) {
                return "14.57 ~ 21.71";
            } else {
                return "14.33 ~ 20.71";
            }
        } else if(age == 11) {
            if(mSex == 0) {
                return "14.93 ~ 22.57";
            } else {
                return "14.73 ~ 21.51";
            }
        } else if(age == 12) {
            if(mSex == 0) {
                return "15.35 ~ 23.32";
            } else {
                return "15.20 ~ 22.22";
            }
        } else if(age == 13) {
            if(mSex == 0) {
                return "15.82 ~ 23.93";
            } else {
                return "15.71 ~ 22.83";
            }
        } else if(age == 14) {
            if(mSex == 0) {
                return "16.32 ~ 24.40";
            } else {
                return "16.25 ~ 23.31";
            }
        } else if(age == 15) {
            if(mSex == 0) {
                return "16.83 ~ 24.74";
            } else {
                return "16.78 ~ 23.67";
            }
        } else if(age == 16) {
            if(mSex == 0) {
                return "17.33 ~ 24.95";
            } else {
                return "17.27 ~ 23.89";
            }
        } else if(age == 17) {
            if(mSex == 0) {
                return "17.80 ~ 25.08";
            } else {
                return "17.68 ~ 23.99";
            }
        } else if(age == 18) {
            // The age-18 ranges are the last single-year case; every larger age falls to the adult
            // text below.
            if(mSex == 0) {
                return "18.20 ~ 25.18";
            } else {
                return "17.96 ~ 23.98";
            }
        } else {
            /*  Age >= 19 */
            // 0 male, 1 female
            if(mSex == 0) {
                // Both sexes return the same adult range, matching the shared adult cut points in
                // getBMIStateString.
                return "18.5 ~ 23";
            } else {
                return "18.5 ~ 23";
            }
        }
    }

    /**
     * Builds two lines: a first line with the age in 만N세 form and the sex, then a newline and the
     * same range text that getAverString returns for that group. Below age 2 it returns a message
     * instead of a range, saying the index is given only from age 2, and that message has its own
     * line break. Any change to a bound must be made here, in getAverString and in
     * getBMIStateString together.
     */
    String getBMIExplain() {
        int age = mAge;
        // Like the other methods, this treats every age below 2, including negative ones, as not
        // covered.
        if(age < 2) {
            return "BMI지수는 " +
                    "만2세이상부터\n" +
                    "제공됩니다.";
        } else if(age == 2) {
            if(mSex == 0) {
                // The newline splits label and range onto separate lines when the text is
                // displayed.
                return "만2세 남자 정상범위\n" +
                        "14.33 ~ 19.15";
            } else {
                return "만2세 여자 정상범위\n" +
                        "14.12 ~ 18.94";
            }
        } else if(age == 3) {
            if(mSex == 0) {
                return "만3세 남자 정상범위\n" +
                        "14.15 ~ 18.40";
            } else {
                return "만3세 여자 정상범위\n" +
                        "13.92 ~ 18.19";
            }
        } else if(age == 4) {
            if(mSex == 0) {
                return "만4세 남자 정상범위\n" +
                        "14.01 ~ 18.34";
            } else {
                return "만4세 여자 정상범위\n" +
                        "13.76 ~ 18.03";
            }
        }  else if(age == 5) {
            if(mSex == 0) {
                return "만5세 남자 정상범위\n" +
                        "13.91 ~ 18.78";
            } else {
                return "만5세 여자 정상범위\n" +
                        "13.64 ~ 18.33";
            }
        } else if(age == 6) {
            if(mSex == 0) {
                return "만6세 남자 정상범위\n" +
                        "13.87 ~ 17.86";
            } else {
                return "만6세 여자 정상범위\n" +
                        "13.59 ~ 17.48";
            }
        } else if(age == 7) {
            if(mSex == 0) {
                return "만7세 남자 정상범위\n" +
                        "13.93 ~ 18.86";
            } else {
                return "만7세 여자 정상범위\n" +
                        "13.63 ~ 18.27";
            }
        } else if(age == 8) {
            if(mSex == 0) {
                return "만8세 남자 정상범위\n" +
                        "14.06 ~ 19.80";
            } else {
                return "만8세 여자 정상범위\n" +
                        "13.77 ~ 19.05";
            }
        } else if(age == 9) {
            if(mSex == 0) {
                return "만9세 남자 정상범위\n" +
                        "14.27 ~ 20.76";
            } else {
                return "만9세 여자 정상범위\n" +
                        "14.01 ~ 19.88";
            }
        } else if(age == 10) {
            if(mSex == 0) {
                return "만10세 남자 정상범위\n" +
                        "14.57 ~ 21.71";
            } else {
                return "만10세 여자 정상범위\n" +
                        "14.33 ~ 20.71";
            }
        } else if(age == 11) {
            if(mSex == 0) {
                return "만11세 남자 정상범위\n" +
                        "14.93 ~ 22.57";
            } else {
                return "만11세 여자 정상범위\n" +
                        "14.73 ~ 21.51";
            }
        } else if(age == 12) {
            if(mSex == 0) {
                return "만12세 남자 정상범위\n" +
                        "15.35 ~ 23.32";
            } else {
                return "만12세 여자 정상범위\n" +
                        "15.20 ~ 22.22";
            }
        } else if(age == 13) {
            if(mSex == 0) {
                return "만13세 남자 정상범위\n" +
                        "15.82 ~ 23.93";
            } else {
                return "만13세 여자 정상범위\n" +
                        "15.71 ~ 22.83";
            }
        } else if(age == 14) {
            if(mSex == 0) {
                return "만14세 남자 정상범위\n" +
                        "16.32 ~ 24.40";
            } else {
                return "만14세 여자 정상범위\n" +
                        "16.25 ~ 23.31";
            }
        } else if(age == 15) {
            if(mSex == 0) {
                return "만15세 남자 정상범위\n" +
                        "16.83 ~ 24.74";
            } else {
                return "만15세 여자 정상범위\n" +
                        "16.78 ~ 23.67";
            }
        } else if(age == 16) {
            if(mSex == 0) {
                return "만16세 남자 정상범위\n" +
                        "17.33 ~ 24.95";
            } else {
                return "만16세 여자 정상범위\n" +
                        "17.27 ~ 23.89";
            }
        } else if(age == 17) {
            if(mSex == 0) {
                return "만17세 남자 정상범위\n" +
                        "17.80 ~ 25.08";
            } else {
                return "만17세 여자 정상범위\n" +
                        "17.68 ~ 23.99";
            }
        } else if(age == 18) {
            // 18 is the highest single-year case; from 19 on the adult wording below applies.
            if(mSex == 0) {
                return "만18세 남자 정상범위\n" +
                        "18.20 ~ 25.18";
            } else {
                return "만18세 여자 정상범위\n" +
                        "17.96 ~ 23.98";
            }
        } else {
            /*  Age >= 19 */
            // 0 male, 1 female
            if(mSex == 0) {
                // Adults get 성인 (adult) in place of an age, since one range covers every age from
                // 19 on.
                return "성인 남자 정상범위\n" +
                        "18.5 ~ 23";
            } else {
                return "성인 여자 정상범위\n" +
                        "18.5 ~ 23";
            }
        }

    }

}
