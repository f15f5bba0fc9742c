/*
 * Declares an empty class in the statistics package; it has no members.
 */
package cn.daldetor.jingcai.statistics;

public class StatisticDateChoiceActivity {
}
