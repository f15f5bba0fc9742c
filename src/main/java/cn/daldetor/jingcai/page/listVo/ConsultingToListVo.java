package cn.daldetor.jingcai.page.listVo;

/**
 * Type of ConsultingTo.listReturn, which is declared there and never assigned.
 */
public class ConsultingToListVo {
}
